/*
 * Integer codes for linear, radial and sweep gradient kinds, numbered from zero.
 */
package com.dalmeza.cloud.views.view.drawable;

public final class ShapeGradientType {

    public static final int LINEAR_GRADIENT     = 0; //线性渐变
    public static final int RADIAL_GRADIENT     = 1; //径向渐变
    public static final int SWEEP_GRADIENT      = 2; //扫描渐变

}
