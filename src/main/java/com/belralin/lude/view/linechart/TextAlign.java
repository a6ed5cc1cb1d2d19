package com.belralin.lude.view.linechart;

/**
 * 文本可选对齐方式
 *
 */
public interface TextAlign {

    /**
     * 左对齐
     */
    int LEFT = 0x01;
    /**
     * 上对齐
     */
    int TOP = 0x04;

    /**
     * 右对齐
     */
    int RIGHT = 0x02;

    /**
     * 下对齐
     */
    int BOTTOM = 0x08;

    /**
     * 水平居中对齐
     */
    int HORIZONTAL_CENTER = 0x10;

    /**
     * 垂直居中对齐
     */
    int VERTICAL_CENTER = 0x20;
}
