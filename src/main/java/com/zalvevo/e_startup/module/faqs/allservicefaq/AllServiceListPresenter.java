/*
 * Builds the service list from the raw resource servicelist. readRawServiceList reads the whole
 * resource as UTF-8 text. loadAllService parses that text as one JSON object whose values are all
 * arrays, turns each array element into a ServiceModel with Gson, and pushes the flattened list to
 * the view. Everything runs on the caller's thread with no caching, so each call rereads and
 * reparses the file.
 */
package com.zalvevo.e_startup.module.faqs.allservicefaq;

import android.content.Context;
import android.content.res.Resources;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.ServiceModel;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllServiceListPresenter implements AllServiceListContract.Presenter {
    private AllServiceListContract.View view;
    private Context context;
    public AllServiceListPresenter(Context context, AllServiceListContract.View view) {
       this.context=context;
       this.view=view;
    }
    String readRawServiceList(){
        // Chunk size for each read; it changes only how many loop passes the copy takes, not the
        // result.
        final int bufferSize = 4098;
        final char[] buffer = new char[bufferSize];
        final StringBuilder out = new StringBuilder();
        Resources res = context.getResources();
        InputStream in_s = res.openRawResource(R.raw.servicelist);

            try {
                Reader in = new BufferedReader(new InputStreamReader(in_s, "UTF-8"));
                int rsz;
                // read returns the count actually filled, which may be less than the buffer, so
                // only that many chars are appended; -1 marks the end of the stream.
                while ((rsz = in.read(buffer)) != -1) {
                    out.append(buffer, 0, rsz);
                }
                in_s.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        return out.toString();
    }
    @Override
    public void loadAllService() throws JSONException {

           // The whole file must be one JSON object; anything else throws JSONException to the
           // caller.
           JSONObject jsonObject=new JSONObject(readRawServiceList());
            ArrayList<ServiceModel>objectArrayList =new ArrayList<>();
         Iterator iterator= jsonObject.keys();
           List<String>keys=new ArrayList<>();
             while (iterator.hasNext()){
                 JSONObject object;
                String jsonObjectKey=(String) iterator.next();
                 // Every top-level value must be an array, since getJSONArray throws JSONException
                 // for any other type. Example: {"a":[s1,s2],"b":[s3]} yields s1, s2, s3,
                 // following the order in which the keys iterate.
                 JSONArray jsonobj=jsonObject.getJSONArray(jsonObjectKey);

                 for(int i=0;i<jsonobj.length();i++){
                     object=jsonobj.getJSONObject(i);
                     // Each element is turned back into JSON text and bound by Gson, so its field
                     // names must match ServiceModel's.
                     ServiceModel model=new Gson().fromJson(jsonobj.getJSONObject(i).toString(),ServiceModel.class);
                     objectArrayList.add(model);
                 }

            }

        // Called even when the object has no keys, which gives the view an empty list.
        view.setServiceList(objectArrayList);
    }
}
