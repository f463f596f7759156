/*
 * Lists every entry in the public "Pictures/Tools QR/" folder as a row showing its name and image,
 * and lets the user share or delete an entry through a dialog. onCreate optionally adds a banner
 * ad and asks for storage permissions. It fills galleryItems and binds GalleryAdapter only when
 * both permissions are already granted at that moment. The adapter and the dialog handlers read
 * the same list by row position. After a delete, the activity is recreated so the rows are rebuilt
 * from the folder.
 */
package com.utility.smarttoolkit.QR;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import app.billing.MediaItem;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Objects;

public class ViewSaveQrActivity extends AppCompatActivity {

    /**
     * Request code passed with the permission request; nothing in this class reads it back.
     */
    public int requestCode = 1;
    /**
     * Both permissions must be granted before the folder is read, as checked by hasPermissions.
     */
    public String[] permissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    public ListView galleryList;
    public AdView adView ;
    public LinearLayout adFreeLayout ;

    /**
     * Row position i in the list view is index i here, so the adapter and both dialog handlers
     * stay aligned only while this list is unchanged between taps.
     */
    public ArrayList<MediaItem> galleryItems = new ArrayList<MediaItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_save_qr);


        adFreeLayout = findViewById( R.id.adFree) ;


        // In test mode the ad area is hidden and adView stays null, which onDestroy checks before
        // destroying it.
        if(SplashActivity.isTestMode){
            adFreeLayout.setVisibility(View.GONE);
        } else{
            // Facebook banner ad
            // Initialize the Audience Network SDK.
            AudienceNetworkAds.initialize(this);
            // Instantiate an AdView object.
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            // Request an ad for the banner view.
            adView.loadAd();
        }

    findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    });


        // The request is answered asynchronously, so on a first visit the check below still sees
        // the permissions as missing and no list is shown.
        if(!hasPermissions(this,  permissions )){
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }

        // allow file:// URIs to be shared with other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (hasPermissions(this,permissions)) {
            File dir = Environment.getExternalStoragePublicDirectory("Pictures/Tools QR/");
            if (dir.exists()) {
                File[] items = dir.listFiles();
                // Walks the array backwards, so rows appear in the reverse of the order listFiles
                // returns. An empty or unreadable folder gives i = -1 and no rows.
                int i = items == null ? -1 : items.length - 1;

                while (i >= 0) {
                    File item = items[i];
                    MediaItem galleryItem = new MediaItem();
                    galleryItem.uri = Uri.fromFile(item);
                    galleryItem.name = item.getName();
                    galleryItems.add(galleryItem);
                    i -= 1;
                }
            }

            galleryList = findViewById(R.id.galleryList);
            GalleryAdapter galleryAdapter = new GalleryAdapter();
            galleryList.setAdapter(galleryAdapter);
            galleryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override   
                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ViewSaveQrActivity.this);
                        final View dialogView = LayoutInflater.from(ViewSaveQrActivity.this).inflate(R.layout.gallery_dialog, null, false);
                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.create();
                        // A transparent window background leaves only the inflated gallery_dialog
                        // layout visible.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();

                        TextView share = dialogView.findViewById(R.id.share);
                        share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // This uses the same position i captured when the dialog opened.
                                Uri myUri = galleryItems.get(i).uri;

                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);
                                share.putExtra(Intent.EXTRA_STREAM, myUri);
                                share.putExtra(Intent.EXTRA_TEXT, galleryItems.get(i).name);
                                // The wildcard type leaves the choice of receiving app to the
                                // chooser rather than limiting it to images.
                                share.setType("*/*");
                                startActivity(Intent.createChooser(share, "Share via"));

                                dialog.dismiss();
                            }
                        });

                        TextView delete = dialogView.findViewById(R.id.delete);
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The Uri string is parsed as a java.net.URI because File(URI)
                                // accepts only an absolute file: URI, which Uri.fromFile produced.
                                String toURI = galleryItems.get(i).uri.toString();
                                File file = null;
                                try {
                                    file = new File(new URI(toURI));
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }

                                if (file.exists()) {
                                    if (file.delete()) {
                                        Toast.makeText(ViewSaveQrActivity.this, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                                        // A scan request for the deleted path lets the media store
                                        // drop its entry for that file.
                                        Objects.requireNonNull(ViewSaveQrActivity.this).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                                        galleryItems.remove(i);
                                    } else {
                                        Toast.makeText(ViewSaveQrActivity.this, "Failed to Delete", Toast.LENGTH_SHORT).show();
                                    }
                                    dialog.dismiss();
                                    // recreate builds a new activity instance whose empty
                                    // galleryItems is refilled from the folder, so the removal
                                    // above only matters until then.
                                    recreate();
                                }

                            }
                        });


                    }
                });
            }

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns true below Android M, where permissions are granted at install, and also when the
     * array is null. Otherwise it stops at the first missing grant; for example, READ granted but
     * WRITE denied returns false on the second element.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the outer galleryItems directly. getItem returns null and getItemId returns 0, so rows
     * are identified only by position.
     */
    public class GalleryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return galleryItems.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view passed in is ignored.
            view = getLayoutInflater().inflate(R.layout.gallery_view, null);

            TextView name = view.findViewById(R.id.name);
            name.setText(galleryItems.get(i).name);

            ImageView img = view.findViewById(R.id.img);
            // Each row's image is loaded from the file's own Uri.
            img.setImageURI(galleryItems.get(i).uri);

            return view;
        }
    }
}
