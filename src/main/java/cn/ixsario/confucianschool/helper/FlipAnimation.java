/*
 * Turns a view about the Y axis through a 3D Camera, moving the angle from start to end while also
 * shifting the view along Z, so it looks like a card flip. The Camera is made in initialize, which
 * the animation framework calls before the first applyTransformation. Each frame saves the camera,
 * applies depth and rotation, copies the result into the frame's matrix, then restores the camera
 * so transforms do not build up across frames. The pre- and post-translations make the rotation
 * pivot on the given centre instead of the view's top-left corner.
 */
package cn.ixsario.confucianschool.helper;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    /**
     * Null until initialize runs.
     */
    private Camera camera;

    /**
     * 创建一个3D翻转动画
     *
     * @param fromDegrees 开始时旋转的角度
     * @param toDegrees   结束时旋转的角度
     * @param centerX     The center of the view around which the animation will rotate.
     * @param centerY     The center of the view around which the animation will rotate.
     * @param depthZ      旋转的深度（Z轴平移量）
     * @param reverse     为true时深度随时间增大，否则随时间减小
     */
    public FlipAnimation(float fromDegrees, float toDegrees,
                         float centerX, float centerY, float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float fromDegrees = this.fromDegrees;
        // Linear in interpolatedTime: from 0 to 180 at time 0.5 gives 90 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        float centerX = this.centerX;
        float centerY = this.centerY;
        Camera camera = this.camera;
        Matrix matrix = t.getMatrix();
        Log.i("interpolatedTime", interpolatedTime + "");
        camera.save();
        // With reverse the Z offset grows from 0 to depthZ, otherwise it shrinks from depthZ to 0;
        // e.g. depthZ 300 at time 0.25 gives 75 versus 225.
        if (reverse) {
            camera.translate(0.0F, 0.0F, (depthZ * interpolatedTime));
        } else {
            camera.translate(0.0F, 0.0F, (depthZ * (1.0F - interpolatedTime)));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

}
