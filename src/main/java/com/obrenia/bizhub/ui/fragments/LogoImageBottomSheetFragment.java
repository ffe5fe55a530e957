package com.obrenia.bizhub.ui.fragments;

import android.app.Activity;
import android.content.Context;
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
 * Bottom sheet of the business sign-up that takes the logo from the camera or the gallery and
 * hands it, with its multipart "logo" part, to BusinessUserSignUpContinueFragment.profileFragment.
 */
public class LogoImageBottomSheetFragment extends BottomSheetDialogFragment {

    Integer REQUEST_CAMERA = 200, SELECT_FILE = 1;

    private OnFragmentInteractionListener mListener;

    public LogoImageBottomSheetFragment() {
        // Required empty public constructor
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
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == REQUEST_CAMERA) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    File file = new File(getActivity().getCacheDir(), "logo_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    MultipartBody.Part logo = MultipartBody.Part.createFormData("logo", file.getName(),
                            RequestBody.create(MediaType.parse("image/jpeg"), file));
                    BusinessUserSignUpContinueFragment.profileFragment.setProfileImage(bitmap, Uri.fromFile(file), logo);
                } else if (requestCode == SELECT_FILE) {
                    Uri uri = data.getData();
                    String type = getActivity().getContentResolver().getType(uri);
                    MultipartBody.Part logo = MultipartBody.Part.createFormData("logo", uri.getLastPathSegment(),
                            RequestBody.create(MediaType.parse(type == null ? "image/*" : type), readBytes(uri)));
                    BusinessUserSignUpContinueFragment.profileFragment.setGalleryProfileImage(
                            getActivity().getContentResolver().openInputStream(uri), uri, logo);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }

    private byte[] readBytes(Uri uri) throws IOException {
        InputStream in = getActivity().getContentResolver().openInputStream(uri);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            bytes.write(chunk, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
