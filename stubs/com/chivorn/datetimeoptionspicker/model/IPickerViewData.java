// Stands in for DateTimeOptionsPicker (com.chivorn.datetimeoptionspicker): an option that names
// its own text in the picker.
package com.chivorn.datetimeoptionspicker.model;

public interface IPickerViewData {
    String getPickerViewText();
}
