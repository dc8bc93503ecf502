/*
 * Lets the user route playback to the left channel, both channels or the right channel of a
 * headset, and shows the current song's album art behind the controls. onCreateView inflates the
 * layout, registers a headset-plug receiver, highlights the saved choice and wires three click
 * handlers. Each handler saves a tune number (1 left, 2 normal, 3 right) in
 * EqualizerTunePrefrences, swaps the highlight and sets the volume pair on the shared
 * SongService.mp player. headsetPlugged and headsetUnplugged show or hide the channel row, and
 * unplugging resets both the preference and the player to normal. The receiver is registered in
 * onCreateView and unregistered in onDestroyView, once per view.
 */
package com.Fensabex.Browser.musicplayer7741.Fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;
import com.Fensabex.Browser.musicplayer7741.Object.UtilFunctions;
import com.Fensabex.Browser.musicplayer7741.Prefrences.EqualizerTunePrefrences;
import com.Fensabex.Browser.musicplayer7741.R;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.CustomNotification;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.MusicIntentReceiver;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;

public class EquilizerTunerFragment extends Fragment {
    ImageView ivMain;
    View view;
    TextView headsetLabel;
    TextView volLeft, volNormal, volRight;
    CustomNotification customNotification;
    /**
     * Created in onCreate, so it exists before onCreateView reads it in checkMode and in the click
     * handlers.
     */
    EqualizerTunePrefrences equalizerTunePrefrences;
    LinearLayout rlVol;
    /**
     * Replaced each time onCreateView runs; onDestroyView unregisters whichever instance the
     * latest view registered.
     */
    private MusicIntentReceiver myReceiver;

    public EquilizerTunerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        equalizerTunePrefrences = new EqualizerTunePrefrences(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // The receiver is registered with each new view, so it goes with the view.
        getActivity().unregisterReceiver(myReceiver);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.equilizer_tuner_layout, container, false);
        ivMain = (ImageView) view.findViewById(R.id.ivMain);

        myReceiver = new MusicIntentReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        getActivity().registerReceiver(myReceiver, filter);

        rlVol = (LinearLayout) view.findViewById(R.id.ll_headset);
        headsetLabel = (TextView) view.findViewById(R.id.rr);
        // The channel row is made visible only when the shared flag says a headset is in.
        // Otherwise it keeps the visibility the layout gives it, and a toast asks for a headset.
        if (PlayerConstants.IS_HEADPHONE_PLUGGED) {
            headsetLabel.setVisibility(View.VISIBLE);
            rlVol.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getActivity(), "Please attach HeadPhone to see options", Toast.LENGTH_SHORT).show();
        }
        volLeft = (TextView) view.findViewById(R.id.volLeft);
        volNormal = (TextView) view.findViewById(R.id.volNormal);
        volRight = (TextView) view.findViewById(R.id.volRight);

        // Must run after the three TextViews are looked up, because it sets a background on one of
        // them.
        checkMode();

        volLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                equalizerTunePrefrences.setEqualizerTune(1);
                setBackgroundTextViewDrawable(volLeft);
                setBackgroundPlain(volNormal);
                setBackgroundPlain(volRight);
                // The player is a static field on the service and may be null; the choice is still
                // saved and highlighted even then.
                if (SongService.mp != null) {
                    // setVolume takes left gain then right gain, so 1.0 and 0.0 plays the left
                    // channel only.
                    SongService.mp.setVolume(1.0f, 0.0f);
                }
            }
        });

        volNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                equalizerTunePrefrences.setEqualizerTune(2);
                setBackgroundTextViewDrawable(volNormal);
                setBackgroundPlain(volLeft);
                setBackgroundPlain(volRight);
                if (SongService.mp != null) {
                    SongService.mp.setVolume(1.0f, 1.0f);
                }
            }
        });

        volRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                equalizerTunePrefrences.setEqualizerTune(3);
                setBackgroundTextViewDrawable(volRight);
                setBackgroundPlain(volNormal);
                setBackgroundPlain(volLeft);
                if (SongService.mp != null) {
                    SongService.mp.setVolume(0.0f, 1.0f);
                }
            }
        });

        customNotification = new CustomNotification(getActivity());

        // updateUi reads ivMain, so it must run after the view lookups above.
        updateUi();
        return view;
    }

    /**
     * Highlights the saved tune's button, and any stored value other than 1, 2 or 3 falls back to
     * normal. Nothing is highlighted while SongService.mp is null. It never clears the other two
     * buttons, so it relies on the backgrounds the layout starts them with.
     */
    private void checkMode() {
        if (SongService.mp != null) {
            switch (equalizerTunePrefrences.getEqualizerTune()) {

                case 1:
                    setBackgroundTextViewDrawable(volLeft);
                    break;
                case 2:
                    setBackgroundTextViewDrawable(volNormal);
                    break;
                case 3:
                    setBackgroundTextViewDrawable(volRight);
                    break;
                default:
                    setBackgroundTextViewDrawable(volNormal);
                    break;
            }
        }
    }


    /**
     * Shows the album art of the song at PlayerConstants.SONG_NUMBER in SONGS_LIST, or the bundled
     * default art when UtilFunctions returns null. Any exception, such as an index outside the
     * list, is printed and leaves the image unchanged.
     */
    public void updateUi() {
        try {
            Song_Detail data = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);
            BitmapDrawable bd = null;
            Bitmap albumArt = UtilFunctions.getAlbumart(getActivity(), data.albumId);
            if (albumArt == null) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.default_album_art);
                bd = new BitmapDrawable(getResources(), bmp);
            } else {
                bd = new BitmapDrawable(getResources(), albumArt);
            }

            // View.setBackground exists only from API 16 (Jelly Bean), so older devices need
            // setBackgroundDrawable. The two helpers below follow the same pattern.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                ivMain.setBackgroundDrawable(bd);
            } else {
                ivMain.setBackground(bd);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Only reveals the channel row and its label; the saved tune and the player volumes are left
     * as they are.
     */
    public void headsetPlugged() {
        rlVol.setVisibility(View.VISIBLE);
        headsetLabel.setVisibility(View.VISIBLE);
        Toast.makeText(getActivity(), "Headset plugged in! Now you can set left or right speaker play in Headset", Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the channel controls and returns to both channels, so a left-only or right-only
     * setting does not stay active. The try block also catches the NullPointerException raised if
     * this runs before onCreateView has set the fields.
     */
    public void headsetUnplugged() {
        try {
            rlVol.setVisibility(View.GONE);
            headsetLabel.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Headset unplugged in!", Toast.LENGTH_SHORT).show();
            if (SongService.mp != null) {
                SongService.mp.setVolume(1.0f, 1.0f);
            }
            // Tune 2 is normal, the same value the volNormal handler saves.
            equalizerTunePrefrences.setEqualizerTune(2);
            setBackgroundPlain(volLeft);
            setBackgroundPlain(volRight);
            setBackgroundTextViewDrawable(volNormal);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the unselected look (plain_bg).
     */
    public void setBackgroundPlain(TextView tv) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.plain_bg));
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.plain_bg));
        }
    }


    /**
     * Draws the selected look (red_border_vol). Callers pair it with setBackgroundPlain on the
     * other two buttons so only one button looks selected.
     */
    public void setBackgroundTextViewDrawable(TextView tv) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_border_vol));
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.red_border_vol));
        }
    }
}
