/*
 * Runs a scripted chat screen. The user types or picks a phrase, which appears as a right-aligned
 * bubble, and one second later a fixed set of left-aligned replies, chosen by exact text match,
 * appears below it. Every bubble is also written to two private preference files: a running count
 * under "NO", and numbered entries "ME1", "ME2" and so on under "ME", each tagged "L" for the
 * buddy or "R" for the user. onCreate rebuilds the chat from these entries in order. A
 * quick-phrase menu and an about panel each sit over a backdrop view and share the same close
 * paths (backdrop taps and the back key). An interstitial ad is requested at start and polled
 * until it can be shown.
 */
package net.pelnovio.freeismail.mybuddy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

    public TextView headerView;
    public TextView typingIndicator;
    public TextView fadingView;
    public TextView whatDoingView;
    public TextView likeBuddyView;
    public TextView howAreYouView;
    public EditText inputField;
    public ImageButton sendButton;
    public ImageButton toggleButton;
    /**
     * True while the quick-phrase menu and its backdrop are visible. toggleButton flips it. The
     * header tap, the backdrop tap, any phrase pick and the back key clear it, and each of them
     * hides both views at the same time, so the flag and the visibility stay in step.
     */
    public boolean menuOpen;
    public ScrollView menuScroll;
    /**
     * The chat's scroll container. sendMessage and replyToMessage look it up again by the same id
     * before each scroll, so it always refers to the view found in onCreate.
     */
    public ScrollView chatScroll;
    /**
     * Shown only while the quick-phrase menu is open. Tapping it closes the menu without picking a
     * phrase.
     */
    public TextView backdrop;
    public TextView missedYouView;
    public TextView whoAreYouView;
    public TextView birthdayView;
    /**
     * Holds the text of the latest message the user sent, set back to the message being answered
     * just before each reply. It stays null until the first send, and replyToMessage only runs
     * after that.
     */
    public String lastMessage;
    public ImageView aboutToggle;
    /**
     * True while the about panel and aboutBackdrop are shown. The image toggle sets it, and a
     * backdrop tap or the back key clears it. The back key checks menuOpen first, so with both
     * open one press closes only the menu.
     */
    public boolean aboutOpen;
    public TextView aboutView;
    public TextView aboutBackdrop;
    private InterstitialAd interstitialAd;
    /** Runs the ad retries; onDestroy drops the pending one so that the polling ends with the screen. */
    private final Handler adHandler=new Handler();
    /**
     * Built once here and used for the single interstitial load. The retries in showInterstitial
     * only poll isLoaded and never issue a new request.
     */
    public AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call below, or those lookups would
        // find no views to wire up.
        setContentView(R.layout.activity_main);
        adRequest = new AdRequest.Builder().build();
        interstitialAd=new InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading proceeds in the background. The showInterstitial call right after may therefore
        // find no ad ready and fall into its polling path.
        interstitialAd.loadAd(adRequest);
        showInterstitial();
        // Starts false to match the panel and backdrop being hidden a few lines below.
        aboutOpen=false;
        aboutView=findViewById(R.id.aboutus);
        aboutBackdrop=findViewById(R.id.invisible);
        // Tapping the panel opens Main3Activity. overridePendingTransition is called right after
        // startActivity so the slide-in and slide-out animations apply to that transition.
        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,Main3Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.rightin,R.anim.leftout);
            }
        });
        aboutView.setVisibility(View.GONE);
        aboutBackdrop.setVisibility(View.GONE);
        aboutBackdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutOpen=false;
                aboutView.setVisibility(View.GONE);
                aboutBackdrop.setVisibility(View.GONE);
            }
        });
        // The only open path for the about panel. Unlike the menu toggle, a second tap does not
        // close it; only the backdrop or the back key does.
        aboutToggle=findViewById(R.id.imageView2);
        aboutToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aboutOpen=true;
                    aboutView.setVisibility(View.VISIBLE);
                    aboutBackdrop.setVisibility(View.VISIBLE);
                }
        });
        inputField=findViewById(R.id.editText);
        howAreYouView=findViewById(R.id.textView12);
        missedYouView=findViewById(R.id.textView11);
        fadingView=findViewById(R.id.textView10);
        whoAreYouView=findViewById(R.id.textView9);
        whatDoingView=findViewById(R.id.textView8);
        birthdayView=findViewById(R.id.textView6);
        likeBuddyView=findViewById(R.id.textView5);
        // Each of the seven phrase views closes the menu the same way and only fills the input
        // field. The user still has to tap send, so a picked phrase can be edited first. All seven
        // strings match the capitalised forms that replyToMessage checks for, so a phrase sent
        // unchanged gets its scripted reply.
        howAreYouView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuOpen = false;
                backdrop.setVisibility(View.GONE);
                menuScroll.setVisibility(View.GONE);
                inputField.setText("");
                inputField.setText("How are you");

            }
        });
        missedYouView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuOpen = false;
                backdrop.setVisibility(View.GONE);
                menuScroll.setVisibility(View.GONE);
                inputField.setText("");
                inputField.setText("I missed you a lot");
            }
        });
        fadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuOpen = false;
                backdrop.setVisibility(View.GONE);
                menuScroll.setVisibility(View.GONE);
                inputField.setText("");
                inputField.setText("I am fading");
            }
        });
        whoAreYouView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuOpen = false;
                backdrop.setVisibility(View.GONE);
                menuScroll.setVisibility(View.GONE);
                inputField.setText("");
                inputField.setText("Who are you");
            }
        });
        whatDoingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuOpen = false;
                backdrop.setVisibility(View.GONE);
                menuScroll.setVisibility(View.GONE);
                inputField.setText("");
                inputField.setText("What are you doing");
            }
        });
        birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuOpen = false;
                backdrop.setVisibility(View.GONE);
                menuScroll.setVisibility(View.GONE);
                inputField.setText("");
                inputField.setText("When is your birthday");
            }
        });
        likeBuddyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuOpen = false;
                backdrop.setVisibility(View.GONE);
                menuScroll.setVisibility(View.GONE);
                inputField.setText("");
                inputField.setText("I like you buddy");
            }
        });
        // Starts false to match the menu being hidden once menuScroll is found below.
        menuOpen=false;
        // Restore the saved chat history; "L" marks buddy messages, "R" user messages
        SharedPreferences temp=getSharedPreferences("NO", Context.MODE_PRIVATE);
        // A missing count reads as 0, so on a first run the loop body never runs and the chat
        // starts empty. For example, after one "How are you" exchange the count is 3 and the
        // entries are ME1="RHow are you", ME2="Li am fine" and ME3="LHow are you buddy". These are
        // replayed as one right bubble followed by two left ones.
        int no = temp.getInt("NO", 0);
        for (int i = 1; i <= no; i++) {
            SharedPreferences message=getSharedPreferences("ME",Context.MODE_PRIVATE);
            String msgfrom=message.getString("ME"+i,"");
            // Each restored bubble gets the same background, padding, margins, text colour and
            // centring as the live bubbles built in sendMessage and replyToMessage, so history
            // looks the same as a fresh chat.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setTextColor(Color.BLACK);
            // The first character is the side tag, so it is always dropped from the shown text. An
            // entry that starts with neither tag keeps the gravity the new LayoutParams was built
            // with.
            tv.setText(msgfrom.substring(1,msgfrom.length()));
            if(msgfrom.startsWith("L")){
                lp.gravity= Gravity.START;
            }else if(msgfrom.startsWith("R")){
                lp.gravity=Gravity.END;
            }
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            LinearLayout layout=findViewById(R.id.linear);
            layout.addView(tv);
        }
        chatScroll=findViewById(R.id.scroll1);
        // The scroll is posted with a short delay so it runs after the bubbles just added have
        // been laid out. fullScroll works from the current content height, so running it at once
        // could stop short of the newest message.
        chatScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100L);
        typingIndicator=findViewById(R.id.typing);
        // Hidden until sendMessage shows it for the second before a reply. The posted reply
        // runnable hides it again.
        typingIndicator.setVisibility(View.GONE);
        headerView=findViewById(R.id.textView);
        backdrop=findViewById(R.id.invisibl);
        backdrop.setVisibility(View.GONE);
        toggleButton=findViewById(R.id.imageButton);
        sendButton=findViewById(R.id.imageButton2);

        menuScroll=findViewById(R.id.scroll);
        menuScroll.setVisibility(View.GONE);
        // A header tap only closes an open menu and never opens one.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (menuOpen) {
                   menuOpen = false;
                   backdrop.setVisibility(View.GONE);
                   menuScroll.setVisibility(View.GONE);
               }
            }
        });
        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menuOpen=false;
                backdrop.setVisibility(View.GONE);
                menuScroll.setVisibility(View.GONE);
            }
        });
        // The only control that opens the menu. A second tap closes it the same way the backdrop
        // does.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!menuOpen){
                    menuOpen=true;
                    backdrop.setVisibility(View.VISIBLE);
                    menuScroll.setVisibility(View.VISIBLE);
                }else{
                    menuOpen=false;
                    backdrop.setVisibility(View.GONE);
                    menuScroll.setVisibility(View.GONE);
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored, so no empty user entry is ever stored. Text made only of
                // spaces still passes this check and is sent.
                if(!inputField.getText().toString().equals("")){
                    sendMessage();
                }
            }
        });
    }

    // Retries every two seconds until the interstitial has loaded, then shows it, for as long as the
    // activity lives
    private void showInterstitial() {
        // Once the ad is shown, no further retry is posted, so the ad is shown at most once for
        // each instance of this activity.
        if (interstitialAd.isLoaded())
            interstitialAd.show();
        else{
            // The handler is created on the main thread with the activity, so the retry and show()
            // both run on the UI thread.
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            },2000);
        }
    }

    private void sendMessage() {
        // Same container as the field already holds. The scroll is queued first but runs after the
        // new bubble below is added, because the post is delayed.
        chatScroll=findViewById(R.id.scroll1);
        chatScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100L);
        // The count is read fresh from preferences rather than kept in a field, so it stays in
        // step with the reply writes that also raise it.
        SharedPreferences temp=getSharedPreferences("NO",MODE_PRIVATE);
        int num=temp.getInt("NO",0);
        num++;
        SharedPreferences me=getSharedPreferences("ME",MODE_PRIVATE);
        // The entry is committed before the count, so the count on disk never points past an entry
        // that has not been written. Both commits are synchronous on the UI thread. For example,
        // with a count of 3 this writes ME4 = "R" plus the text, then sets the count to 4.
        me.edit().putString("ME"+num,"R"+inputField.getText().toString()).commit();
        temp=getSharedPreferences("NO",MODE_PRIVATE);
        temp.edit().putInt("NO",num).commit();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv=new TextView(this);
        tv.setBackgroundResource(R.drawable.curvebos1);
        tv.setTextColor(Color.BLACK);
        lp.gravity=Gravity.END;
        tv.setPadding(60,20,60,20);
        lp.setMargins(5,15,0,0);
        // The input text is read here and at the lastMessage assignment below, both before the
        // field is cleared. Clearing it first would leave an empty bubble and an empty reply key.
        tv.setText(inputField.getText().toString());
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        LinearLayout layout=findViewById(R.id.linear);
        layout.addView(tv);
        lastMessage=inputField.getText().toString();
        inputField.setText("");
        // Shown now and hidden by the delayed runnable just before the reply bubbles are added.
        typingIndicator.setVisibility(View.VISIBLE);
        // The reply answers this message even if another is sent before it runs.
        final String message=lastMessage;
        // A new Handler is created for each send. Because sendMessage runs from a click, the
        // handler is tied to the main thread, so the reply runs on the UI thread 1000 ms later.
        // Two quick sends queue two replies, each answering its own captured message.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                typingIndicator.setVisibility(View.GONE);
                lastMessage=message;
                replyToMessage();
            }
        },1000);
    }

    /**
     * Picks a scripted reply by exact, case-sensitive comparison of lastMessage. It accepts only
     * the listed phrase with its first letter upper or lower case, so input such as "How are you?"
     * or "HOW ARE YOU" falls through to the last branch. Each branch writes one to three "L"
     * entries. For each entry it reads the count, adds one, commits the entry and then the count.
     * It appends the matching left-aligned bubble right after each write, so the order on disk and
     * the order on screen agree.
     */
    private void replyToMessage() {
        // This branch adds two bubbles and raises the count by two. For example, a count of 4
        // after the user's message becomes 6.
        if(lastMessage.equals("How are you")||lastMessage.equals("how are you")){
            SharedPreferences temp=getSharedPreferences("NO",MODE_PRIVATE);
            int num=temp.getInt("NO",0);
            num++;
            SharedPreferences me=getSharedPreferences("ME",MODE_PRIVATE);
            me.edit().putString("ME"+num,"L"+"i am fine" ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("i am fine");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            LinearLayout layout=findViewById(R.id.linear);
            layout.addView(tv);
            // The count is read again from preferences instead of reusing num. Since the value was
            // just committed, this gives the same number, and the following entry lands one slot
            // later.
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            num=temp.getInt("NO",0);
            num++;
            me=getSharedPreferences("ME",MODE_PRIVATE);
            me.edit().putString("ME"+num,"L"+"How are you buddy" ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("How are you buddy");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            layout=findViewById(R.id.linear);
            layout.addView(tv);
        }else if(lastMessage.equals("I missed you a lot")||lastMessage.equals("i missed you a lot")){
            SharedPreferences temp=getSharedPreferences("NO",MODE_PRIVATE);
            int num=temp.getInt("NO",0);
            num++;
            SharedPreferences me=getSharedPreferences("ME",MODE_PRIVATE);
            me.edit().putString("ME"+num,"L"+"Well believe in god" ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("Well believe in god");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            LinearLayout layout=findViewById(R.id.linear);
            layout.addView(tv);
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            num=temp.getInt("NO",0);
            num++;
            me=getSharedPreferences("ME",MODE_PRIVATE);
            me.edit().putString("ME"+num,"L"+"accept him as friend," ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("accept him as friend,");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            // Reuses the layout found earlier in this branch. The three bubbles therefore go into
            // the same chat container in write order.
            layout.addView(tv);
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            num=temp.getInt("NO",0);
            num++;
            me=getSharedPreferences("ME",MODE_PRIVATE);
            me.edit().putString("ME"+num,"L"+"He will fill ur heart" ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("He will fill ur heart");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            layout.addView(tv);
        }else if(lastMessage.equals("I am fading")||lastMessage.equals("i am fading")){
            SharedPreferences temp=getSharedPreferences("NO",MODE_PRIVATE);
            int num=temp.getInt("NO",0);
            num++;
            SharedPreferences me=getSharedPreferences("ME",MODE_PRIVATE);
            me.edit().putString("ME"+num,"L"+"Yallaha, don't you stop this" ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("Yallaha, don't you stop this");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            LinearLayout layout=findViewById(R.id.linear);
            layout.addView(tv);
        }else if(lastMessage.equals("Who are you")||lastMessage.equals("who are you")){
            SharedPreferences temp=getSharedPreferences("NO",MODE_PRIVATE);
            int num=temp.getInt("NO",0);
            num++;
            SharedPreferences me=getSharedPreferences("ME",MODE_PRIVATE);
            me.edit().putString("ME"+num,"L"+"I am ur buddy" ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("I am ur buddy");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            LinearLayout layout=findViewById(R.id.linear);
            layout.addView(tv);
        }else if(lastMessage.equals("what are you doing")||lastMessage.equals("What are you doing")){
            SharedPreferences temp=getSharedPreferences("NO",MODE_PRIVATE);
            int num=temp.getInt("NO",0);
            num++;
            SharedPreferences me=getSharedPreferences("ME",MODE_PRIVATE);
            me.edit().putString("ME"+num,"L"+"I am chatting" ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("I am chatting");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            LinearLayout layout=findViewById(R.id.linear);
            layout.addView(tv);
        }else if(lastMessage.equals("When is your birthday")||lastMessage.equals("when is your birthday")){
            SharedPreferences temp=getSharedPreferences("NO",MODE_PRIVATE);
            int num=temp.getInt("NO",0);
            num++;
            SharedPreferences me=getSharedPreferences("ME",MODE_PRIVATE);
            me.edit().putString("ME"+num,"L"+"Well i won't say to anybody," ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("Well i won't say to anybody,");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            LinearLayout layout=findViewById(R.id.linear);
            layout.addView(tv);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tv=new TextView(this);
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            num=temp.getInt("NO",0);
            num++;
            me=getSharedPreferences("ME",MODE_PRIVATE);
            me.edit().putString("ME"+num,"L"+"cause i won't celebrate it" ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("cause i won't celebrate it");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            layout.addView(tv);
        }else if(lastMessage.equals("I like you buddy")||lastMessage.equals("i like you buddy")){
            SharedPreferences temp=getSharedPreferences("NO",MODE_PRIVATE);
            int num=temp.getInt("NO",0);
            num++;
            SharedPreferences me=getSharedPreferences("ME",MODE_PRIVATE);
            // The stored text keeps its trailing space. A restored bubble therefore shows exactly
            // what the live bubble showed.
            me.edit().putString("ME"+num,"L"+"common, butter math lagao " ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("common, butter math lagao ");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            LinearLayout layout=findViewById(R.id.linear);
            layout.addView(tv);
        }else{
            SharedPreferences temp=getSharedPreferences("NO",MODE_PRIVATE);
            int num=temp.getInt("NO",0);
            num++;
            SharedPreferences me=getSharedPreferences("ME",MODE_PRIVATE);
            me.edit().putString("ME"+num,"L"+"could you be little clear" ).commit();
            temp=getSharedPreferences("NO",MODE_PRIVATE);
            temp.edit().putInt("NO",num).commit();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv=new TextView(this);
            tv.setBackgroundResource(R.drawable.curvebos1);
            tv.setTextColor(Color.BLACK);
            lp.gravity=Gravity.START;
            tv.setPadding(60,20,60,20);
            lp.setMargins(5,15,0,0);
            tv.setText("could you be little clear");
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            LinearLayout layout=findViewById(R.id.linear);
            layout.addView(tv);
        }
        // Scrolls after the reply bubbles are added, with the same short delay used after a send,
        // so the last reply ends up in view.
        chatScroll=findViewById(R.id.scroll1);
        chatScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100L);
    }




    @Override
    protected void onDestroy() {
        // Passing a null token removes every callback and message on adHandler. The reply handlers
        // created in sendMessage are separate objects and are not touched here.
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Marks finishAffinity as allowed on this level. The runtime version check below keeps older
     * releases off that call.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {

        // Back first closes the menu, then the about panel, and exits only when neither is open.
        // Each press does exactly one of these.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuOpen) {
                menuOpen = false;
                backdrop.setVisibility(View.GONE);
                menuScroll.setVisibility(View.GONE);
            }else if(aboutOpen){
                aboutOpen=false;
                aboutView.setVisibility(View.GONE);
                aboutBackdrop.setVisibility(View.GONE);
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // finishAffinity finishes this activity and the activities below it in the
                    // same task that share its affinity. On earlier releases the process is ended
                    // instead.
                    finishAffinity();
                } else {
                    System.exit(0);
                }
            }
            }
        // Returns false for every key, including back after it was handled above. super.onKeyDown
        // is never called, so the activity's default key handling does not run from here.
        return false;
    }
}
