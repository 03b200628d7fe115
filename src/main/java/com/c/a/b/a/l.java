package com.c.a.b.a;

import com.c.a.p;
import com.c.a.q;
import com.c.a.t;
import com.c.a.u;

import java.io.IOException;

/**
 * Adapter whose writing uses a when present and whose reading uses b when present. A missing side
 * falls back to the adapter that b() looks up.
 */
public final class l<T> extends t<T> {
    /**
     * null if this is waiting for adapter resolution
     */
    private t<T> g;
    private final q<T> a;
    private final com.c.a.i<T> b;
    private final com.c.a.e c;
    private final com.c.a.c.a_2<T> d;
    private final u e;
    /**
     * The same f instance is passed to both a.a and b.a.
     */
    private final a_2 f = new a_2();

    public l(q<T> serializer, com.c.a.i<T> deserializer,
            com.c.a.e gson, com.c.a.c.a_2<T> typeToken, u skipPast) {
        this.a = serializer;
        this.b = deserializer;
        this.c = gson;
        this.d = typeToken;
        this.e = skipPast;
    }

    /**
     * The lookup runs on first use and a non-null result is cached in g for every later call.
     */
    private t<T> b() {
        t<T> current = g;
        return current != null
                ? current
                : (g = c.a(e, this.d));
    }

    @Override
    public void a(com.c.a.d.c out, T value) throws IOException {
        // When a is null, all writing goes to the looked-up adapter, nulls included.
        if (a == null) {
            b().a(out, value);
        } else if (value == null) {
            out.f();
        } else {
            com.c.a.j tree = a.a(value, d.getType(), f);
            com.c.a.b.j.a(tree, out);
        }
    }

    @Override
    public T b(com.c.a.d.a_2 in) {
        if (b == null) {
            return b().b(in);
        }
        com.c.a.j value = com.c.a.b.j.a(in);
        // Reading returns null without calling b when the tree answers true to j().
        if (value.j()) {
            return null;
        }
        return b.a(value, d.getType(), f);
    }

    private final class a_2 implements com.c.a.h, p {}
}
