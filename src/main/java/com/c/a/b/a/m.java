package com.c.a.b.a;

import com.c.a.t;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class m<T> extends t<T> {
    private final com.c.a.e a;
    private final t<T> b;
    private final Type c;

    m(com.c.a.e gson, t<T> delegate, Type declaredType) {
        this.a = gson;
        this.b = delegate;
        this.c = declaredType;
    }

    @Override
    public T b(com.c.a.d.a_2 in) {
        // Reading has no value to inspect, so it always uses the declared delegate.
        return b.b(in);
    }

    @Override
    public void a(com.c.a.d.c out, T value) throws IOException {
        t chosen = b;
        // The runtime class is used only for a non-null value whose declared type is Object, a
        // type variable or a Class.
        Type runtimeType = a(c, value);
        // This is a reference comparison, so a value whose class is exactly c skips the lookup.
        if (runtimeType != c) {
            t runtimeTypeAdapter = a.a(com.c.a.c.a_2.get(runtimeType));
            chosen = runtimeTypeAdapter;

            // keep the declared adapter when the runtime one is only the reflective fallback
            if (runtimeTypeAdapter instanceof i.a_2
                    && !(b instanceof i.a_2)) {
                chosen = b;
            }
        }
        chosen.a(out, value);
    }

    /**
     * A null value always keeps the declared type.
     */
    private Type a(Type type, Object value) {
        if (value != null) {
            if (type == Object.class || type instanceof TypeVariable ||
                type instanceof Class) {
                return value.getClass();
            }
        }
        return type;
    }
}
