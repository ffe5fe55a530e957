package com.obrenia.bizhub.ui.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrenia.bizhub.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Bottom sheet that takes a picture from the camera or the gallery and hands it, with its
 * multipart part, to the screen of the subclass (LogoImageBottomSheetFragment,
 * ProPicBottomSheetFragment, ProfileUpdateImageBottomSheetFragment).
 */
public abstract class ImagePickerBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * These codes tell the two results apart in onActivityResult, so they must differ.
     */
    Integer REQUEST_CAMERA = 200, SELECT_FILE = 1;

    // The form field of the part and the start of the camera file's name.
    private final String partName;
    private final String filePrefix;

    /**
     * A subclass passes both values from its own public no-argument constructor, because the
     * system recreates fragments through that constructor.
     */
    ImagePickerBottomSheetFragment(String partName, String filePrefix) {
        this.partName = partName;
        this.filePrefix = filePrefix;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_picker_bottom_sheet, container, false);
        view.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an output uri the camera returns a small bitmap in the "data" extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        view.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
            }
        });
        return view;
    }

    /**
     * The camera bitmap is saved as a JPEG in the cache, so it has a file uri and file content to
     * send; a gallery pick is read from its content uri. Either way the sheet closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result hands nothing over, but the sheet is still dismissed below.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == REQUEST_CAMERA) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // The timestamp gives each capture its own file in the cache directory.
                    File file = new File(getActivity().getCacheDir(), filePrefix + System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    // The stream is closed before the part is built, so the part is built from the
                    // JPEG as written.
                    out.close();
                    MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file.getName(),
                            RequestBody.create(MediaType.parse("image/jpeg"), file));
                    setProfileImage(bitmap, Uri.fromFile(file), part);
                } else if (requestCode == SELECT_FILE) {
                    Uri uri = data.getData();
                    // The last path segment of the content uri becomes the file name of the part.
                    MultipartBody.Part part = MultipartBody.Part.createFormData(partName, uri.getLastPathSegment(),
                            RequestBody.create(MediaType.parse(galleryType(uri)), readBytes(getActivity().getContentResolver(), uri)));
                    // This opens a second stream, separate from the one readBytes used. This class
                    // never closes it.
                    setGalleryProfileImage(getActivity().getContentResolver().openInputStream(uri), uri, part);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Every result closes the sheet: picked, cancelled or failed.
        dismiss();
    }

    /**
     * The content type of a gallery part: the one the content resolver knows, else image/*.
     */
    String galleryType(Uri uri) {
        String type = getActivity().getContentResolver().getType(uri);
        return type == null ? "image/*" : type;
    }

    /**
     * Hands the camera picture, saved at uri, and its part to the screen.
     */
    abstract void setProfileImage(Bitmap bitmap, Uri uri, MultipartBody.Part part);

    /**
     * Hands the gallery picture, open as stream, and its part to the screen.
     */
    abstract void setGalleryProfileImage(InputStream stream, Uri uri, MultipartBody.Part part);

    /**
     * Reads the whole picture at uri; the new post screen reads its photos with it too.
     */
    static byte[] readBytes(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(chunk)) > 0; ) {
            bytes.write(chunk, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
