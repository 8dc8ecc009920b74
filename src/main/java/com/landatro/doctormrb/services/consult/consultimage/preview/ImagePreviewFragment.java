/*
 * Shows one consult attachment image full-size. newInstance stores the attachment's URL in the
 * arguments under "phoUrl", onCreate reads it back into imageUrl, onCreateView inflates the layout
 * and finds the PhotoView, and onActivityCreated hands both to Glide. The fragment lifecycle runs
 * those three callbacks in that order, so the URL and the view are both set before the load
 * starts.
 */
package com.landatro.doctormrb.services.consult.consultimage.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;
import com.bumptech.glide.Glide;

import io.rong.photoview.PhotoView;

public class ImagePreviewFragment extends Fragment {

    private String imageUrl;
    private PhotoView photoView;

    /**
     * The URL goes through the arguments Bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static ImagePreviewFragment newInstance(ConsultOrderVo.AttachListBean attachListBean) {
        final ImagePreviewFragment f = new ImagePreviewFragment();
        final Bundle args = new Bundle();
        args.putString("phoUrl", attachListBean.getAttachUrl());
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Glide.with(getActivity())
                .load(imageUrl)
                .into(photoView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getArguments() != null ? getArguments().getString("phoUrl") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        photoView = v.findViewById(io.rong.imlib.R.id.image);

        return v;
    }

}
