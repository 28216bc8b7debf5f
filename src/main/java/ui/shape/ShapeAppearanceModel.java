package ui.shape;

/**
 * The corners of a shape; a corner that is null is square.
 */
public class ShapeAppearanceModel {
    public final RelativeCornerSize topLeftCorner;
    public final RelativeCornerSize topRightCorner;
    public final RelativeCornerSize bottomRightCorner;
    public final RelativeCornerSize bottomLeftCorner;

    public ShapeAppearanceModel() {
        this(new Builder(null));
    }

    private ShapeAppearanceModel(Builder builder) {
        topLeftCorner = builder.topLeftCorner;
        topRightCorner = builder.topRightCorner;
        bottomRightCorner = builder.bottomRightCorner;
        bottomLeftCorner = builder.bottomLeftCorner;
    }

    public static class Builder {
        public RelativeCornerSize topLeftCorner;
        public RelativeCornerSize topRightCorner;
        public RelativeCornerSize bottomRightCorner;
        public RelativeCornerSize bottomLeftCorner;

        /**
         * Starts from the corners of the given model, or square ones when it is null.
         */
        public Builder(ShapeAppearanceModel model) {
            if (model != null) {
                topLeftCorner = model.topLeftCorner;
                topRightCorner = model.topRightCorner;
                bottomRightCorner = model.bottomRightCorner;
                bottomLeftCorner = model.bottomLeftCorner;
            }
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }
    }
}
