/*
 * Configures and launches the album picker screen for images or videos from an activity or a
 * fragment. Most setters write straight into the PickerManager singleton, so their values outlive
 * this builder and apply to later pickers too. Only the picker type and preselected photo paths
 * travel in this builder's extras bundle. Each pick method records the type, then the shared start
 * path checks storage write permission on Android 6.0 and above, sets the file provider authority
 * from the package name and starts AlbumsActivity for a result. Without permission only a
 * rationale toast is shown and nothing starts.
 */
package com.myapp.weimilan.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.activity.AlbumsActivity;

import droidninja.filepicker.PickerManager;
import droidninja.filepicker.models.FileType;
import droidninja.filepicker.models.sort.SortingTypes;
import droidninja.filepicker.utils.Orientation;

import java.util.ArrayList;

/**
 * This class is a Builder class.
 * <p>
 * It uses build to set configuration and launch the
 * Gallery Activity
 * <p>
 */
public class FilePickerBuilder {


    /**
     * Copied into each launch intent. Reusing a builder carries the last picker type and selected
     * photos into the next launch, and a new type overwrites the old one.
     */
    private final Bundle extras = new Bundle();


    // Builder Methods


    public static FilePickerBuilder create() {
        // Each chain starts with an empty bundle.
        return new FilePickerBuilder();
    }


    // Build Gallery


    /**
     * This function will start the filePickActivity
     */
    private void startPickerActivity(Activity activity, int requestCode) {

        // Permission is only checked, never requested: a failed check shows the rationale toast
        // and returns, so the caller receives no activity result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, activity.getResources().getString(R.string.permission_filepicker_rationale), Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority is the app's package name followed by .droidninja.filepicker.provider, set
        // again before every launch.
        PickerManager.getInstance().setProviderAuthorities(activity.getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        Intent intent = new Intent(activity, AlbumsActivity.class);
        intent.putExtras(extras);
        // The result comes back to this activity's onActivityResult with the given request code.
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Runs the same checks as startPickerActivity but uses the fragment's context, so the fragment
     * must be attached.
     */
    private void startPickerFragment(Fragment fragment, int requestCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(fragment.getContext(), fragment.getContext().getResources().getString(R.string.permission_filepicker_rationale), Toast.LENGTH_SHORT).show();
            return;
        }
        PickerManager.getInstance().setProviderAuthorities(fragment.getContext().getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        Intent intent = new Intent(fragment.getActivity(), AlbumsActivity.class);
        intent.putExtras(extras);
        // Started through the fragment so the result reaches the fragment's own onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }


    // Setters

    public FilePickerBuilder withTheme(Orientation pickerTheme) {
        // Setters other than setSelectedPhotos write to PickerManager.getInstance(), not to extras, so their values
        // are not part of this builder's bundle.
        PickerManager.getInstance().withTheme(pickerTheme);
        return this;
    }


    /**
     * @param type       : Add  custom file type
     * @param extensions : Supported extensions
     */
    public FilePickerBuilder addFileType(String type, String[] extensions) {
        // Types added here get icon resource 0, while addFileTypeWithIcon passes a real drawable.
        PickerManager.getInstance().addFileType(new FileType(type, extensions, 0));
        return this;
    }


    /**
     * @param type       : Add  custom file type
     * @param extensions : Supported extensions
     * @param iconDrawableRes : icon resource of the file type
     */
    public FilePickerBuilder addFileTypeWithIcon(String type, String[] extensions, @androidx.annotation.DrawableRes int iconDrawableRes) {
        PickerManager.getInstance().addFileType(new FileType(type, extensions, iconDrawableRes));
        return this;
    }

    public FilePickerBuilder setCameraEnabled(boolean camera) {
        PickerManager.getInstance().setCameraEnabled(camera);
        return this;
    }


    public FilePickerBuilder setVideoEnabled(boolean videoSelection) {
        PickerManager.getInstance().setVideoEnabled(videoSelection);
        return this;
    }


    public FilePickerBuilder setGifEnabled(boolean gifSelection) {
        PickerManager.getInstance().setGifEnabled(gifSelection);
        return this;
    }


    public FilePickerBuilder setFreeCamera(boolean freeCamera) {
        PickerManager.getInstance().setFreeCamera(freeCamera);
        return this;
    }


    public FilePickerBuilder setSingleSelection(boolean singleSelection) {
        PickerManager.getInstance().setSingleSelection(singleSelection);
        return this;
    }


    public void pickImage(Activity activity) {
        // Image picks store type 18 and default to request code 234, while video picks store 17
        // and default to 233, so callers can tell the two results apart.
        extras.putInt("EXTRA_PICKER_TYPE", 18);
        startPickerActivity(activity, 234);
    }

    /**
     * Lets the caller choose the request code instead of the image default 234.
     */
    public void pickImageWithRequestCode(Activity activity, int requestCode) {
        extras.putInt("EXTRA_PICKER_TYPE", 18);
        startPickerActivity(activity, requestCode);
    }

    public void pickImageFromFragment(Fragment fragment) {
        extras.putInt("EXTRA_PICKER_TYPE", 18);
        startPickerFragment(fragment, 234);
    }

    public void pickImageFromFragmentWithRequestCode(Fragment fragment, int requestCode) {
        extras.putInt("EXTRA_PICKER_TYPE", 18);
        startPickerFragment(fragment, requestCode);
    }

    public void pickVideo(Activity activity) {
        // Same pattern as pickImage, with the video type and its default code.
        extras.putInt("EXTRA_PICKER_TYPE", 17);
        startPickerActivity(activity, 233);

    }

    public void pickVideoWithRequestCode(Activity activity, int requestCode) {
        extras.putInt("EXTRA_PICKER_TYPE", 17);
        startPickerActivity(activity, requestCode);

    }

    public void pickVideoFromFragment(Fragment fragment) {
        extras.putInt("EXTRA_PICKER_TYPE", 17);
        startPickerFragment(fragment, 233);
    }

    public void pickVideoFromFragmentWithRequestCode(Fragment fragment, int requestCode) {
        extras.putInt("EXTRA_PICKER_TYPE", 17);
        startPickerFragment(fragment, requestCode);

    }

    /**
     * @param maxCount : pass the maximum count to achieve the limit case
     *                 so user can't pick more images or videos than the
     *                 max count.
     */
    public FilePickerBuilder setMaxCount(int maxCount) {
        // The limit is held by the singleton, so it stays in force for later pickers until set
        // again.
        PickerManager.getInstance().setMaxCount(maxCount);
        return this;
    }



    /**
     * @param rootDir : root directory for the picker
     */
    public FilePickerBuilder setRootDirectory(String rootDir) {
        PickerManager.getInstance().setRootDirectory(rootDir);
        return this;
    }
    public FilePickerBuilder setThemeId(@androidx.annotation.DrawableRes int themeId) {
        PickerManager.getInstance().setThemeId(themeId);
        return this;
    }

    public FilePickerBuilder setRequestLimit(int requestLimit) {
        PickerManager.getInstance().setRequestLimit(requestLimit);
        return this;
    }

    /**
     * @param selectedPhotos : pass the selected paths of photos which user already selected
     */
    public FilePickerBuilder setSelectedPhotos(ArrayList<String> selectedPhotos) {
        // The list goes into the bundle under SELECTED_PHOTOS for AlbumsActivity to read; a null
        // list stores null under that key.
        extras.putStringArrayList("SELECTED_PHOTOS", selectedPhotos);
        return this;
    }

    public FilePickerBuilder setShowVideoOnly(boolean showVideoOnly) {
        PickerManager.getInstance().setShowVideoOnly(showVideoOnly);
        return this;
    }

    public FilePickerBuilder setShowGifOnly(boolean showGifOnly) {
        PickerManager.getInstance().setShowGifOnly(showGifOnly);
        return this;
    }

    /**
     * Like the other singleton setters, the filter persists beyond this builder.
     */
    public FilePickerBuilder setTypeFilter(SortingTypes filter) {
        PickerManager.getInstance().setTypeFilter(filter);
        return this;
    }

}
