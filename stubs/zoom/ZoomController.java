// Stand-in for PhotoView's PhotoViewAttacher (not on Maven Central): the zoom matrix of an ImageView.
package zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

public class ZoomController {
    public float maxScale = 3.0F;
    public final Matrix matrix = new Matrix();
    private final ImageView imageView;
    private final float[] values = new float[9];

    public ZoomController(ImageView imageView) {
        this.imageView = imageView;
    }

    public float getScale() {
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public void applyMatrix() {
        imageView.setImageMatrix(matrix);
    }
}
