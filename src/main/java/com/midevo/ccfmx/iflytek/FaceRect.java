/*
 * Holds one detected face's box, landmark points and confidence, with a raw copy of the box and
 * points.
 */
package com.midevo.ccfmx.iflytek;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceRect {
    public Rect  bound;			//人脸区域
    public Point[] point;		// 特征点坐标
    public float score;      	//置信度
    public Rect  raw_bound;		//原始坐标
    public Point[] raw_point;	//原始坐标特征点坐标

    /**
     * Point arrays start null; only the rectangles are allocated.
     */
    public FaceRect( ) {
        bound = new Rect();
        raw_bound = new Rect();
    }

    @Override
    public String toString() {
        return bound.toString();
    }
}
