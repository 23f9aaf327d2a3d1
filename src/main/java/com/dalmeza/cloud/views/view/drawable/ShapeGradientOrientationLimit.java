/*
 * Annotation with no members, kept only in source and discarded when compiled.
 */
package com.dalmeza.cloud.views.view.drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShapeGradientOrientationLimit {
}
