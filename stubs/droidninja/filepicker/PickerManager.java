package droidninja.filepicker;

import droidninja.filepicker.models.FileType;
import droidninja.filepicker.models.sort.SortingTypes;
import droidninja.filepicker.utils.Orientation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FilePicker's PickerManager: the process-wide picker settings that the app's
 * FilePickerBuilder writes. Each setter is named after the FilePickerBuilder method that calls it.
 */
public class PickerManager {

    private static PickerManager instance;

    private final List<FileType> fileTypes = new ArrayList<>();
    private String providerAuthorities;
    private Orientation orientation;
    private boolean cameraEnabled = true;
    private boolean videoEnabled;
    private boolean gifEnabled;
    private boolean freeCamera;
    private boolean singleSelection;
    private int maxCount = -1;
    private String rootDirectory;
    private int themeId;
    private int requestLimit;
    private boolean showVideoOnly;
    private boolean showGifOnly;
    private SortingTypes typeFilter;

    public static synchronized PickerManager getInstance() {
        if (instance == null) {
            instance = new PickerManager();
        }
        return instance;
    }

    public void setProviderAuthorities(String providerAuthorities) {
        this.providerAuthorities = providerAuthorities;
    }

    public void withTheme(Orientation orientation) {
        this.orientation = orientation;
    }

    public void addFileType(FileType fileType) {
        fileTypes.add(fileType);
    }

    public void setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setGifEnabled(boolean gifEnabled) {
        this.gifEnabled = gifEnabled;
    }

    public void setFreeCamera(boolean freeCamera) {
        this.freeCamera = freeCamera;
    }

    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRootDirectory(String rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setRequestLimit(int requestLimit) {
        this.requestLimit = requestLimit;
    }

    public void setShowVideoOnly(boolean showVideoOnly) {
        this.showVideoOnly = showVideoOnly;
    }

    public void setShowGifOnly(boolean showGifOnly) {
        this.showGifOnly = showGifOnly;
    }

    public void setTypeFilter(SortingTypes typeFilter) {
        this.typeFilter = typeFilter;
    }
}
