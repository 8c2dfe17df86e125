package o;

/**
 * Contains a transformation consisting of an offset, a scale and a rotation,
 * and can be applied to a pair of coordinates.
 */
public final class PointTransform {

    public float offsetX;

    public float offsetY;

    public float rotation;

    public float scaleX;

    public float scaleY;

    public float tilt;

    /**
     * Shifts point[0] and point[1] in place, so point needs at least two elements. Rotation and
     * tilt are in degrees.
     */
    public final void transform(float origin_x, float origin_y, int width, int height, float[] point) {
        float bak_x = point[0];
        float bak_y = point[1];

        // map the origin from [0, 1] to [-1, 1]
        origin_x = (origin_x - 0.5F) * 2;
        origin_y = (origin_y - 0.5F) * 2;

        float offsetX = this.offsetX;
        float offsetY = this.offsetY;
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        float rotRad = (float) Math.toRadians(rotation);
        float tiltRad = (float) Math.toRadians(tilt);

        // With tilt 0 the rotation terms drop out, leaving offset plus scale times the mapped
        // origin; e.g. origin_x 0.75 maps to 0.5.
        float sinoMarble1 = -width * origin_x;
        float sinoMarble2 = height * origin_y;
        float sinoMarble3 = width * origin_x;
        float sinoMarble4 = sinoMarble2;

        point[0] = bak_x + offsetX + scaleX * origin_x + (float) (sinoMarble1 * Math.sin(rotRad) - sinoMarble2 * Math.cos(rotRad)) * tiltRad;
        point[1] = bak_y + offsetY + scaleY * origin_y + tiltRad * (float) (sinoMarble3 * Math.cos(rotRad) - sinoMarble4 * Math.sin(rotRad));
    }
}
