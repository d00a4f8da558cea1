package droidninja.filepicker;

import droidninja.filepicker.models.FileType;
import droidninja.filepicker.models.sort.SortingTypes;
import droidninja.filepicker.utils.Orientation;

/**
 * Stand-in for FilePicker's PickerManager: the process-wide picker settings that the app's
 * FilePickerBuilder writes. The app's own AlbumsActivity does the picking, so nothing reads them.
 * Each setter is named after the FilePickerBuilder method that calls it.
 */
public class PickerManager {

    private static PickerManager instance;

    public static synchronized PickerManager getInstance() {
        if (instance == null) {
            instance = new PickerManager();
        }
        return instance;
    }

    public void setProviderAuthorities(String providerAuthorities) {
    }

    public void withTheme(Orientation orientation) {
    }

    public void addFileType(FileType fileType) {
    }

    public void setCameraEnabled(boolean cameraEnabled) {
    }

    public void setVideoEnabled(boolean videoEnabled) {
    }

    public void setGifEnabled(boolean gifEnabled) {
    }

    public void setFreeCamera(boolean freeCamera) {
    }

    public void setSingleSelection(boolean singleSelection) {
    }

    public void setMaxCount(int maxCount) {
    }

    public void setRootDirectory(String rootDirectory) {
    }

    public void setThemeId(int themeId) {
    }

    public void setRequestLimit(int requestLimit) {
    }

    public void setShowVideoOnly(boolean showVideoOnly) {
    }

    public void setShowGifOnly(boolean showGifOnly) {
    }

    public void setTypeFilter(SortingTypes typeFilter) {
    }
}
