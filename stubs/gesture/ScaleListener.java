// Stand-in for PhotoView's gesture listener (not on Maven Central): scaleBy is its onScale.
package gesture;

public interface ScaleListener {
    void scaleBy(float scaleFactor, float focusX, float focusY);
}
