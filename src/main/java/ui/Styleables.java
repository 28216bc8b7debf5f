package ui;

import cn.cccyn.detection.R;

public class Styleables {
    /**
     * RadialViewGroup's attributes: index 0 is the circle radius.
     */
    public static final int[] radialViewGroup = {R.attr.materialCircleRadius};
}
