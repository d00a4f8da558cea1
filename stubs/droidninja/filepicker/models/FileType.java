package droidninja.filepicker.models;

/**
 * Stand-in for FilePicker's FileType: a named file type with its extensions and icon.
 */
public class FileType {

    public final String title;
    public final String[] extensions;
    public final int drawable;

    public FileType(String title, String[] extensions, int drawable) {
        this.title = title;
        this.extensions = extensions;
        this.drawable = drawable;
    }
}
