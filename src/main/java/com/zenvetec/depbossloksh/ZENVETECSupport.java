package com.zenvetec.depbossloksh;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenvetec.depbossloksh.ZENVETECAdapter.MessageRVAdapter;
import com.zenvetec.depbossloksh.model.MessageModel;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user picks a preset question from a spinner. Each pick is shown as a user message and sent
 * to a chat bot over HTTP, and the reply is appended as a bot message.
 */
public class ZENVETECSupport extends AppCompatActivity {

    private RecyclerView chatsRV;
    private Spinner userMsgSpinner;
    private ImageButton sendMsgIB;
    /**
     * Sender tags passed with every MessageModel: user picks get USER_KEY, while replies and error
     * notes get BOT_KEY.
     */
    private final String USER_KEY = "user";
    private final String BOT_KEY = "Tellpals Bot";
    private ArrayList<MessageModel> messageModelArrayList;
    private MessageRVAdapter messageRVAdapter;
    private RequestQueue mRequestQueue;
    private boolean isDataload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        // below line is to get our
        // id for our recycler view,
        chatsRV = findViewById(R.id.idRVChats);
        userMsgSpinner = findViewById(R.id.idEdtMessage);
        SharedPreferences sharedPreferences = getSharedPreferences("ZENVETECLogin", MODE_PRIVATE);
// Get the set of strings
        Set<String> questionsSet = sharedPreferences.getStringSet("questions", null);
// Convert the set to a list and add an initial option
        ArrayList<String> questionList = new ArrayList<>(questionsSet.size() + 1);
        // The placeholder sits at position 0. The listener ignores it and resets to it after each
        // send, so the same question can be picked again and still fire a selection.
        questionList.add("Select Query");  // Add the initial option
        // A Set has no defined order, so the questions may not appear in the order they were
        // saved.
        questionList.addAll(questionsSet);

// Create adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, questionList);

        adapter.setDropDownViewResource(R.layout.spinner_item_deisgn);
        userMsgSpinner.setAdapter(adapter);

        // initializing our variables.
        mRequestQueue = Volley.newRequestQueue(this);
        // clearing the request cache
        mRequestQueue.getCache().clear();
        messageModelArrayList = new ArrayList<>();

        Log.d("list is", questionList.toString());
        userMsgSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner reports position 0 once when it is first laid out. Comparing against
                // the placeholder text keeps that call, and the reset below, from sending a
                // message.
                if (!parent.getSelectedItem().toString().equals("Select Query")) {
                    sendMessage(parent.getSelectedItem().toString());
                    userMsgSpinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The adapter holds this same list, so a message appears by adding to
        // messageModelArrayList and then calling notifyDataSetChanged.
        messageRVAdapter = new MessageRVAdapter(messageModelArrayList, this);
        // creating a new linear layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Stacking from the end keeps the newest message at the bottom of the view.
        linearLayoutManager.setStackFromEnd(true);
        // below line is to set layout
        // manager to our recycler view.
        chatsRV.setLayoutManager(linearLayoutManager);
        // below line we are setting
        // adapter to our recycler view.
        chatsRV.setAdapter(messageRVAdapter);
    }

    private void sendMessage(String userMsg) {
        // The hint is hidden once the first question has been sent.
        TextView query = findViewById(R.id.query);
        query.setVisibility(View.GONE);
        // below line is to pass message to our
        // array list which is entered by the user.
        messageModelArrayList.add(new MessageModel(userMsg, USER_KEY));
        messageRVAdapter.notifyDataSetChanged();
        // A fresh stack-from-end manager lays the list out again from its last item, so the
        // message just added is in view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);
        // below line is to set layout
        // manager to our recycler view.
        chatsRV.setLayoutManager(linearLayoutManager);
        // on below line we are specifying url for getting response from our bot
        // in this url we are specifying our bid , key and uid and the message
        // which we are sending from our user.
        String url = "http://api.brainshop.ai/get?bid=YOUR_BID&key=YOUR_API_KEY&uid=[uid]&msg=" + Uri.encode(userMsg);
        // on below line we are making a json object
        // request for a get request and passing our url .
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // in on response we are extracting our
                            // message response which is sent by bot
                            // and adding that response to our array list.
                            String botResponse = response.getString("cnt");
                            // The reply text is the "cnt" field. A missing field throws
                            // JSONException, which is handled below by adding a "No response" bot
                            // message.
                            messageModelArrayList.add(new MessageModel(botResponse, BOT_KEY));
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);
                            linearLayoutManager.setStackFromEnd(true);
                            // below line is to set layout
                            // manager to our recycler view.
                            chatsRV.setLayoutManager(linearLayoutManager);
                            messageRVAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            messageModelArrayList.add(new MessageModel("No response", BOT_KEY));
                            messageRVAdapter.notifyDataSetChanged();

                        }
                    }
                }, new Response.ErrorListener() {
            // On a network or HTTP error a fixed bot message is added in place of a reply.
            @Override
            public void onErrorResponse(VolleyError error) {
                // display a error message if the response is failed.
                messageModelArrayList.add(new MessageModel("No Internet Connection", BOT_KEY));
                messageRVAdapter.notifyDataSetChanged();
                // String.valueOf turns a null error message into "null", so Log.d always gets a
                // string.
                Log.d("abc", String.valueOf(error.getMessage()));
            }
        });
        // at last we are adding our json object
        // request to our request queue.
        mRequestQueue.add(jsonObjectRequest);
    }

}
