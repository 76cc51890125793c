/* Stand-in for Android-PickerView's IPickerViewData (com.bigkoo.pickerview.model): not served in the
 * API the code uses. An option that gives its own text in a picker. */
package com.bigkoo.pickerview.model;

/** An option shown in an {@code OptionsPickerView} by the text it returns (other options by toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
