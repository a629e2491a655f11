/*
 * Holds display state for a sign row in public fields that are set from outside, since the only
 * constructor is protected and passes null for all three base arguments. onCreate starts the
 * binding's Chronometer so that each tick rewrites its text with the current time from
 * RetrofitFactory as zero-padded HH:mm:ss. onDestroy stops that Chronometer before the base
 * cleanup runs.
 */
package com.selnodex.control.adapter;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Chronometer;

import com.selnodex.databinding.ViewSignItemBinding;
import com.selnodex.inteface.CViewModel;
import com.selnodex.model.SignBean;
import com.selnodex.service.RetrofitFactory;

import io.reactivex.functions.Action;

import java.util.Calendar;
import java.util.Date;

public class SignItemModelView  extends CViewModel {
    public boolean isShowOffWork;
    public boolean isShowSign;
    public boolean showUpdateClock;
    public Boolean isInTime;
    public ObservableField<String> goTips;
    public SignBean.Clocktime clocktime;
    public SignBean signEntity;
    public Action repairAction;
    public String location;
    public String type;
    /**
     * The annotation is not enforced and the constructor leaves this null, so it must be assigned
     * before anything reads it.
     */
    @NonNull
    public String time;

    public interface OnClickListener {
    }

    @Nullable
    public Action onSignAction;
    protected SignItemModelView() {
        super(null, null, null);
    }
    @Override
    public void onCreate() {
        // The cast assumes a ViewSignItemBinding; binding any other layout fails here with
        // ClassCastException.
        Chronometer chronometer = ((ViewSignItemBinding) this.getViewDataBinding()).chronometer;
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long time = RetrofitFactory.getCurrentTime();
                Date date = new Date(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int M = calendar.get(Calendar.MINUTE);
                int S = calendar.get(Calendar.SECOND);
                int H = calendar.get(Calendar.HOUR_OF_DAY);
                // Tens and units digits give two-digit fields, e.g. hour 7 becomes "07".
                int HS =H/10;
                int HG =H%10;
                int MS =M/10;
                int MG =M%10;
                int SS =S/10;
                int SG =S%10;
                chronometer.setText(""+HS+HG+":"+MS+MG+":"+SS+SG);
            }
        });
        chronometer.start();
    }

    @Override
    public void onDestroy() {
        Chronometer chronometer = ((ViewSignItemBinding) this.getViewDataBinding()).chronometer;
        // Stops ticking before the base cleanup, matching the start in onCreate.
        chronometer.stop();
        super.onDestroy();
    }
}
