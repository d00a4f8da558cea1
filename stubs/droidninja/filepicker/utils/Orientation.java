package droidninja.filepicker.utils;

/**
 * Stand-in for FilePicker's Orientation: the screen orientation of the picker. The app names the
 * type only; it passes no value.
 */
public enum Orientation {
}
