/*
 * Gives the text a picker column shows for one data item.
 */
package com.torvelix.droid.widget.address;

/**
 * 选择器第一列条目的显示文字（如省份 JsonBean）
 */
public interface IPickerViewData {
    String getPickerViewText();
}
