/*
 * Draws a gauge: a 260° background ring with a gap at the bottom, a progress arc over it, five
 * scale labels along the inside of the ring, and an optional percentage in the middle. setProgress
 * turns a progress value into a target sweep angle. It then either jumps to that angle or animates
 * toward it with a ValueAnimator, whose updates call renderAngle. renderAngle stores currentAngle
 * and invalidates the view, so onDraw paints the new arc. The ring bounds are computed on the
 * first draw and then reused.
 */
package com.dalmeza.cloud.views.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.android.base.helper.Ui
import com.dalmeza.cloud.R

/**
 * 描述: 圆形进度条

 */
class RoundProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    /**
     * Inset applied to each side of the ring bounds. It is read only when oval is first built, so
     * a change after the first draw does not move the ring.
     */
    var outsideWidth: Float = 0.toFloat()
        private set

    /**
     * Bounds for both arcs. They are built once in onDraw from the view width and then reused.
     */
    private var oval: RectF? = null
    /**
     * Current sweep animation, or null when idle. setAnimation replaces it, and releaseAnimation
     * or the chained end listener clears it.
     */
    private var animator: ValueAnimator? = null

    /**
     * 画笔对象
     */
    private val paint: Paint
    /**
     * 圆形颜色
     */
    var circleColor: Int = 0
    /**
     * 圆形进度颜色
     */
    var circleProgressColor: Int = 0
    /**
     * 字色
     */
    var textColor: Int = 0
    /**
     * 字体大小
     */
    var textSize: Float = 0.toFloat()
    /**
     * 圆宽度
     */
    var ringWidth: Float = 0.toFloat()
    /**
     * 最大进度
     */
    private var max: Int = 0
    /**
     * 当前进度
     */
    private var progress: Int = 0
    /**
     * 中间的进度百分比，是否显示
     */
    private val textIsDisplayable: Boolean
    /**
     * 样式, STROKE 或 FILL
     */
    private val style: Int
    /**
     * 中间填充色,0透明
     */
    private val centreColor: Int
    /**
     * 中心点位置
     */
    private var centre: Int = 0

    /**
     * 当前角度
     */
    private var currentAngle: Float = 0.toFloat()
    /**
     * 度数基数 最大角度 计算
     */
    private val sweepAngle = 260
    /**
     * 进度最小值
     */
    private val mMin = 1
    /**
     * 进度最大值
     */
    private val mMax = 6000
    /**
     * 文本尺寸
     */
    private val textSizePx = Ui.sp2px(10)
    /**
     * 文本数组
     */
    private val mTexts: Array<String>
    /**
     * 半径
     */
    private var radius: Int = 0

    /**
     * Reads the styled attributes, falling back to the defaults given here, then recycles the
     * TypedArray. Without a max attribute, max is 360.
     */
    init {
        val mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar)
        //获取自定义属性和默认值
        circleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_Bar_circle_color, Color.parseColor("#EFEFEF"))
        circleProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_Bar_circle_progress_color, Color.parseColor("#1DE8E6"))
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_Bar_text_color, -0xa0a1)
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_Bar_text_size, 25f)
        ringWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_Bar_circle_width, 10f)
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_Bar_max, 360)
        progress = mTypedArray.getInt(R.styleable.RoundProgressBar_Bar_progress, 0)
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_Bar_text_is_displayable, false)
        // The default 0 equals STROKE, so the percentage text can appear without setting a style.
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_Bar_style, 0)
        centreColor = mTypedArray.getColor(R.styleable.RoundProgressBar_Bar_centre_color, 0)
        outsideWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_Bar_outside_width, Ui.dip2px(4).toFloat())
        mTypedArray.recycle()

        paint = Paint()

        // One label for each of the five scale positions that onDraw computes (i = 0..4).
        mTexts = arrayOf("1", "1500", "3000", "4500", "6000")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The same value is also used as the y coordinate, so the circle is centred vertically
        // only when height equals width.
        centre = getWidth() / 2 //获取圆心的x坐标
        if (oval == null) {
            // Example: width 200 and ringWidth 10 give centre 100 and radius 95. With outsideWidth
            // 4 the oval is (9, 9, 191, 191).
            radius = (centre - ringWidth / 2).toInt()//半径
            oval = RectF((centre - radius).toFloat() + outsideWidth, (centre - radius).toFloat() + outsideWidth,
                    (centre + radius) - outsideWidth, (centre + radius) - outsideWidth)
        }
        /*
		 * 画中间填充色
		 */
        if (centreColor != 0) {// 透明 或 未设置则透明
            paint.setAntiAlias(true)// 消除锯齿
            paint.setColor(centreColor)
            paint.setStyle(Paint.Style.FILL)
            // Fills a circle whose radius is half the width. It is drawn first, so the rings paint
            // over it.
            canvas.drawCircle(centre.toFloat(), centre.toFloat(), centre.toFloat(), paint)
        }

        /**
         * 画最外层的大圆环
         */
        paint.setColor(circleColor) //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE) //设置空心
        paint.setStrokeWidth(ringWidth) //设置圆环的宽度
        paint.setAntiAlias(true) //消除锯齿
        // Canvas angles run clockwise from 3 o'clock. The arc covers 140° to 400° (that is, 40°),
        // which leaves a 100° gap centred on the bottom.
        canvas.drawArc(oval!!, 140f, sweepAngle.toFloat(), false, paint)  //画圆环底色

        /**
         * 画圆弧 ，画圆环的进度
         */
        paint.setStrokeWidth(ringWidth)
        paint.setColor(circleProgressColor)
        paint.setStrokeJoin(Paint.Join.ROUND)// 设置拐角为圆角
        // A SQUARE cap extends each end of the arc by half the stroke width.
        paint.setStrokeCap(Paint.Cap.SQUARE)
        // currentAngle runs from 0 to 260, so a full arc exactly covers the background ring.
        canvas.drawArc(oval!!, 140f, currentAngle, false, paint)  //根据进度画圆弧

        /**
         * 绘制文本
         */
        paint.setTextSize(textSizePx.toFloat())
        paint.setStyle(Paint.Style.FILL)
        paint.setColor(circleProgressColor)

        var i = 0
        val mSection = 4
        // 260 / 4 = 65, so the labels sit at 140°, 205°, 270°, 335° and 400°.
        val angle = sweepAngle * 1.0f / mSection
        while (i <= mSection) {
            val α = 140f + i * angle
            // Places the labels one ring width inside the ring's centre line. For example, radius
            // 95 and ringWidth 10 give 85.
            val p = getCoordinatePoint((radius - ringWidth).toInt(), α)
            val txtH = textSizePx

            // Checked against the label angles: 140 and 205 align LEFT, 270 aligns CENTER, and 335
            // and 400 (which is 40 after % 360) align RIGHT. Text on each side therefore extends
            // toward the middle.
            if (α % 360 > 135 && α % 360 < 225) {
                paint.setTextAlign(Paint.Align.LEFT)
            } else if (α % 360 >= 0 && α % 360 < 45 || α % 360 > 315 && α % 360 <= 360) {
                paint.setTextAlign(Paint.Align.RIGHT)
            } else {
                paint.setTextAlign(Paint.Align.CENTER)
            }

            // Only i == 2, the top label at 270°, passes this test and is lowered by a full text
            // height. The other labels are lowered by half.
            if (i > 1 && i < mSection - 1) {
                if (i == 3) {
                    canvas.drawText(mTexts[i], p[0] + txtH / 2, p[1] + txtH, paint)
                } else if (i == mSection - 3) {
                    canvas.drawText(mTexts[i], p[0] - txtH / 2, p[1] + txtH, paint)
                } else {
                    canvas.drawText(mTexts[i], p[0], p[1] + txtH, paint)
                }
            } else {
                canvas.drawText(mTexts[i], p[0], p[1] + txtH / 2, paint)
            }
            i++
        }


        /*
		 * 画进度百分比
		 */
        val percent = (this.progress.toFloat() / this.max * 100).toInt()  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        // Example: progress 90 with max 360 gives 25%. A percentage of 0 or a FILL style hides the
        // text.
        if (textIsDisplayable && percent != 0 && style == STROKE) {
            paint.setStrokeWidth(0f)
            paint.setColor(textColor)
            paint.setTextSize(textSize)
            paint.setTypeface(Typeface.DEFAULT_BOLD) //设置字体
            val textWidth = paint.measureText(percent.toString() + "%")   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            // The x position subtracts half the measured width to centre the text. Adding half the
            // text size puts the baseline just below the centre.
            canvas.drawText(percent.toString() + "%", centre - textWidth / 2, centre + textSize / 2, paint) //画出进度百分比
        }

    }

    /**
     * 获取圆上某点坐标
     * @param radius 该点所在半径
     * @param angle 该点与中心点正右坐标系中的夹角角度
     */
    fun getCoordinatePoint(radius: Int, angle: Float): FloatArray {
        /**
         * 计算中心点到最外层矩形圆弧某点的坐标
         * 若夹角为0-90度
         * 则刻度点x轴坐标=radius*cos(angle) + centre.x
         * 则刻度点y轴坐标=radius*sin(angle) + centre.y
         */
        val point = FloatArray(2)

        // Every branch works out centre + radius·(cos a, sin a) in screen coordinates, where y
        // points down. Example: 205° takes the 180–270 branch with 25°, giving a point up and to
        // the left.
        var arcAngle = Math.toRadians(angle.toDouble()) //将角度转换为弧度
        // Also catches negative angles. Angles above 270, such as 400, reach the last branch: (360
        // − 400) gives −40°, which puts the point below and to the right, the same as 40°.
        if (angle < 90) {
            point[0] = (centre + Math.cos(arcAngle) * radius).toFloat()
            point[1] = (centre + Math.sin(arcAngle) * radius).toFloat()
        } else if (angle == 90f) {
            point[0] = centre.toFloat()
            point[1] = (centre + radius).toFloat()
        } else if (angle > 90 && angle < 180) {
            arcAngle = Math.PI * (180 - angle) / 180.0
            point[0] = (centre - Math.cos(arcAngle) * radius).toFloat()
            point[1] = (centre + Math.sin(arcAngle) * radius).toFloat()
        } else if (angle == 180f) {
            point[0] = (centre - radius).toFloat()
            point[1] = centre.toFloat()
        } else if (angle > 180 && angle < 270) {
            arcAngle = Math.PI * (angle - 180) / 180.0
            point[0] = (centre - Math.cos(arcAngle) * radius).toFloat()
            point[1] = (centre - Math.sin(arcAngle) * radius).toFloat()
        } else if (angle == 270f) {
            point[0] = centre.toFloat()
            point[1] = (centre - radius).toFloat()
        } else {
            arcAngle = Math.PI * (360 - angle) / 180.0
            point[0] = (centre + Math.cos(arcAngle) * radius).toFloat()
            point[1] = (centre - Math.sin(arcAngle) * radius).toFloat()
        }
        return point
    }

    /**
     * Overwrites the animator field without stopping the previous one, so callers release it or
     * chain from its end first. The update listener skips repeated values to avoid needless
     * invalidation.
     */
    @Synchronized
    private fun setAnimation(start: Float, end: Float, length: Int) {
        animator = ValueAnimator.ofFloat(start, end).setDuration(length.toLong())
        if (null != animator) {
            animator!!.addUpdateListener { animation ->
                val angle = animation.animatedValue as Float
                if (currentAngle != angle) {
                    renderAngle(angle)
                }
            }
        }
        if (null != animator) {
            animator!!.start()
        }
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     */
    @Synchronized
    fun setProgress(progress: Int) {
        var progress = progress

        // A negative value throws IllegalArgumentException. Values above max are clamped to max.
        require(progress >= 0) { "progress not less than 0" }
        val oldProgress = this.progress
        if (progress > max) {
            progress = max
        }
        if (progress <= max) {
            this.progress = progress
        }

        // Example: progress 180 with max 360 gives 130°.
        val endAngle = sweepAngle.toFloat() * (progress.toFloat() / this.max)

        if (currentAngle != endAngle) {
            // A decrease, or a jump of more than one step, cancels any animation and redraws at
            // the target at once. Only a one-step increase animates.
            if (progress < oldProgress || 1 < Math.abs(progress - oldProgress)) {
                releaseAnimation()

                renderAngle(endAngle)
            } else if (null != animator && animator!!.isRunning) {
                animator!!.removeAllListeners()
                animator!!.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@RoundProgressBar.animator = null

                        setAnimation(currentAngle, endAngle, 1000)
                    }
                })
            } else {
                // Animates from wherever the arc is now, over 1000 ms.
                setAnimation(currentAngle, endAngle, 1000)
            }
        }

    }

    /**
     * Has effect only before the first draw, because the ring bounds are built once.
     */
    fun setOutsideWidth(outsideWidth: Int) {
        this.outsideWidth = outsideWidth.toFloat()
    }


    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, which would
     * otherwise start a chained animation.
     */
    private fun releaseAnimation() {
        if (null != animator) {
            animator!!.removeAllListeners()
            animator!!.cancel()
            animator = null
        }
    }

    /**
     * The only place the arc angle changes. invalidate schedules onDraw to paint it.
     */
    private fun renderAngle(angle: Float) {
        currentAngle = angle
        invalidate()
    }

    @Synchronized
    fun getProgress(): Int {
        return progress
    }

    /**
     * 获取最大进度 需要同步
     */
    @Synchronized
    fun getMax(): Int {
        return max
    }

    /**
     * 设置最大进度
     */
    @Synchronized
    fun setMax(max: Int) {
        // The view is not redrawn, and progress is not re-clamped against the new max until the
        // next setProgress call.
        if (max < 0) {
            throw IllegalArgumentException("max not less than 0")
        }
        this.max = max
    }

    /**
     * Values compared with the style attribute. onDraw checks only STROKE, to decide whether to
     * show the percentage.
     */
    companion object {

        /**
         * 样式: 空心
         */
        const val STROKE = 0
        /**
         * 样式: 实心
         */
        const val FILL = 1
    }
}
