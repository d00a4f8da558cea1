package droidninja.filepicker.models.sort;

/**
 * Stand-in for FilePicker's SortingTypes: how the picker sorts documents. The app names the type
 * only; it passes no value.
 */
public enum SortingTypes {
}
