/*
 * Exposes a view's ShapeViewBuilder so code can reshape its background.
 */
package com.dalmeza.cloud.views.view.shapeview.builder

 interface IGetShapeBuilder {
/**
 * 获取视图构建器
 * */
fun getShapeBuilder(): ShapeViewBuilder
}
