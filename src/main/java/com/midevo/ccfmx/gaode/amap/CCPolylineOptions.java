/*
 * Plain holder of polyline style values; the constructor sets every field, and the fields stay
 * public and mutable.
 */
package com.midevo.ccfmx.gaode.amap;

public class CCPolylineOptions{

    public int color;
    public boolean isUseGradient;
    public boolean geodesic;
    public boolean isDottedLine;
    public int transparency;
    public float width;
    public float zIndex;
    /**
     * Arguments follow field declaration order, color first and zIndex last.
     */
    public CCPolylineOptions(int c, boolean isUG, boolean g, boolean idl,int t, float w, float zI){

        this.color = c;
        this.isUseGradient = isUG;
        this.geodesic = g;
        this.isDottedLine = idl;
        this.transparency = t;
        this.width = w ;
        this.zIndex = zI;
    }

}
