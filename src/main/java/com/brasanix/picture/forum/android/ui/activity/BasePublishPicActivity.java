/*
 * Base screen for posting pictures: a title field, a board picker filled in the background, up to
 * five picture slots that each hold a description, and a face pager that inserts image spans into
 * the focused description. initData creates picItems, faceList and the input manager, and
 * initViews reads them, so initData has to run before initViews. Tapping a slot's image stores
 * that slot in currentPic, and updateUIAfterUpload later writes the uploaded bitmap into that slot
 * and appends the next empty slot. focusEdit tracks which description receives faces, and
 * keyboardState switches between the soft keyboard and the face panel. Subclasses supply
 * publishTopic and use publishIng to block a second publish.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.brasanix.base.android.ui.activity.view.MCHorizontalLayout;
import com.brasanix.base.forum.android.util.MCFaceUtil;
import com.brasanix.forum.android.model.BoardModel;
import com.brasanix.forum.android.service.BoardService;
import com.brasanix.forum.android.service.impl.BoardServiceImpl;
import com.brasanix.forum.android.util.PhoneUtil;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.forum.android.ui.activity.adapter.FacePagerAdapter;
import com.brasanix.picture.forum.android.ui.activity.adapter.FacePagerAdapter.OnFaceImageClickListener;
import com.brasanix.picture.forum.android.ui.activity.adapter.PublishBoardListAdapter;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Subclasses must implement publishTopic. They can set isSelectBoard and publishIng to enable the
 * board picker and to guard publishing.
 */
public abstract class BasePublishPicActivity extends BasePhotoPreviewActivity {

    protected Button backBtn;
    protected Button publishBtn;
    protected EditText titleEdit;
    protected EditText boardEdit;
    protected ListView boardListView;
    protected RelativeLayout transparentLayout;
    
    protected PublishBoardListAdapter boardListAdapter;
    protected List<BoardModel> boardList;
    protected String title;
    protected String boardName;
    protected String content;
    /**
     * Tracks whether the board list and its transparent backdrop are shown. showBoardNameBox only
     * touches the views when the requested state differs from this value.
     */
    protected boolean isShowBoardBox = false;
    protected BoardService boardService;
    /**
     * Stays 0 until a board is picked from the list. The item click listener then sets it together
     * with boardName.
     */
    protected long boardId = 0l;
    /**
     * initViews reads this value when it runs. While it is false, the board field is hidden.
     */
    protected boolean isSelectBoard = false;
    
    /**
     * Ordered slots whose views are the children added to publishPicLayout. addPicItem and
     * removePicItem keep the list and the layout in step, and the count stays between 1 and
     * MAX_PIC_ITEM_COUNT.
     */
    protected List<PicItem> picItems;
    /**
     * The slot the user last opened the source dialog for. It is null until then, and
     * updateUIAfterUpload falls back to the first slot in that case.
     */
    protected PicItem currentPic;
    protected MCHorizontalLayout horizontalLayout;
    protected LinearLayout leftLayout;
    protected LinearLayout rightLayout;
    protected LinearLayout publishPicLayout;
    
    protected ProgressDialog loadBoardDialog;

    protected ScrollView scrollView;
    protected RelativeLayout faceLayout;
    protected ViewPager facePager;
    protected ImageView select1,select2,select3;
    protected ImageView chooseFace;
    protected ImageView takeUser;
    protected LinearLayout publishBar;
    protected FacePagerAdapter facePagerAdapter;
    protected InputMethodManager imm;
    protected List<LinkedHashMap> faceList;
    /**
     * One indicator per face page. onPageSelected gives the index equal to the selected page the
     * active drawable.
     */
    protected ImageView[] selects; 
    protected int screenWidth;

    
    /**
     * Cap on slots. addPicItem does nothing once the list has this many.
     */
    public final int MAX_PIC_ITEM_COUNT = 5;
    
    protected final int KEYBOARD_STATE_HIDE = 0;
    protected final int KEYBOARD_STATE_SHOW = 1;
    protected final int FACE_STATE_SHOW = 2;
    /**
     * Starts as SHOW, so the first tap on chooseFace switches to the face panel.
     */
    protected int keyboardState = KEYBOARD_STATE_SHOW;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The picture path comes from the intent extra "picPath" and is set before
        // doSomethingAfterSelectedPhoto runs.
        path = getIntent().getStringExtra("picPath");
        doSomethingAfterSelectedPhoto();
    }
    
    @Override
    protected void initData() {
    	super.initData();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Created here rather than in initViews because initViews calls addPicItem, which adds to
        // this list.
        picItems = new ArrayList<BasePublishPicActivity.PicItem>();
    	faceList= MCFaceUtil.getFaceConstant(this).getFaceList();
    }

    @Override
    protected void initViews() {
        // The layout must be set before any findViewById call below, otherwise those lookups have
        // no views to find.
        setContentView(resource.getLayoutId("publish_pic_layout_activity"));
        super.initViews();
        horizontalLayout = (MCHorizontalLayout)findViewById(resource.getViewId("publish_horizontal_layout"));
        leftLayout = (LinearLayout)findViewById(resource.getViewId("left_layout"));
        rightLayout = (LinearLayout)findViewById(resource.getViewId("right_layout"));
        
        screenWidth = PhoneUtil.getDisplayWidth(this);
        // The container is two screens wide, and each pane is one screen wide. On a 720 px screen
        // that gives a 1440 px container with two 720 px panes.
        horizontalLayout.getLayoutParams().width = screenWidth * 2;
        leftLayout.getLayoutParams().width = screenWidth;
        rightLayout.getLayoutParams().width = screenWidth;
        horizontalLayout.setLeftLayout(leftLayout);
        horizontalLayout.setRightLayout(rightLayout);
        
        scrollView = (ScrollView) findViewById(resource.getViewId("scroll_view"));
        backBtn = (Button) findViewById(resource.getViewId("back_btn"));
        publishBtn = (Button) findViewById(resource.getViewId("publish_btn"));
        titleEdit = (EditText) findViewById(resource.getViewId("publish_pic_title_edit"));
        boardEdit = (EditText) findViewById(resource.getViewId("publish_board_edit"));
        // TYPE_NULL stops the soft keyboard from editing this field. Its click and touch listeners
        // make it work like a button that opens the board list.
        boardEdit.setInputType(InputType.TYPE_NULL);
        boardEdit.clearFocus();
        boardListView = (ListView) findViewById(resource.getViewId("publish_pic_board_list"));
        transparentLayout = (RelativeLayout) findViewById(resource.getViewId("transparent_layout"));
        boardList = new ArrayList<BoardModel>();
        boardListAdapter = new PublishBoardListAdapter(this, boardList);
        boardListView.setAdapter(boardListAdapter);
        // Used only by GetBoardListAsyncTask: the local list first, then the network.
        boardService = new BoardServiceImpl(this);

        // Placeholder dialog, so onPostExecute and onKeyDown can call isShowing without a null
        // check. The async task may replace it with a shown dialog.
        loadBoardDialog = new ProgressDialog(this);
        
        if (!isSelectBoard) boardEdit.setVisibility(View.GONE);

        publishPicLayout = (LinearLayout)findViewById(resource.getViewId("publish_pic_layout"));
        // Starts the screen with one empty slot.
        addPicItem();
        
        faceLayout = (RelativeLayout) findViewById(resource.getViewId("face_layout"));
        facePager = (ViewPager) findViewById(resource.getViewId("face_pager"));
        facePagerAdapter = new FacePagerAdapter(this, faceList);
        facePager.setAdapter(facePagerAdapter);
        select1 = (ImageView) findViewById(resource.getViewId("select1"));
        select2 = (ImageView) findViewById(resource.getViewId("select2"));
        select3 = (ImageView) findViewById(resource.getViewId("select3"));
        
        selects = new ImageView[] { select1, select2, select3 };
        publishBar = (LinearLayout) findViewById(resource.getViewId("publish_bar"));
        chooseFace = (ImageView) findViewById(resource.getViewId("choose_face"));
        takeUser = (ImageView) findViewById(resource.getViewId("take_user"));
        
    }

    //=========== View 事件 ===============
    
    
    @Override
    protected void initWidgetActions() {
    	super.initWidgetActions();
        backBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        publishBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	// publishIng is never set here. Subclasses set it inside publishTopic to stop
            	// repeated taps from publishing twice.
            	if(!publishIng){
            		publishTopic();
            	}
            }
        });
        
        boardEdit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideSoftKeyboard();
				showBoardNameBoxEvent();
			}
		});
        
        boardEdit.setOnTouchListener((new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touch continue, so the click listener above still fires
				// and opens the list.
				hideSoftKeyboard();
				return false;
			}
		}));
        
        // Tapping the backdrop outside the list closes it without changing the selection.
        transparentLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showBoardNameBox(false);
            }
        });
        
        boardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The clicked board's id and name are stored, the name is shown in the field, and
                // the list closes.
                BoardModel board = (BoardModel)boardListAdapter.getItem(position);
                boardId = board.getBoardId();
                boardName = board.getBoardName();
                boardEdit.setText(boardName);
                showBoardNameBox(false);
            }
        });

        chooseFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the face panel and the keyboard. From the hidden state it goes
                // to the face panel.
                if (keyboardState != FACE_STATE_SHOW) {
                    changeKeyboardState(FACE_STATE_SHOW);
                } else {
                    changeKeyboardState(KEYBOARD_STATE_SHOW);
                }
            }
        });
        
        facePager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Marks the indicator at the selected page with one drawable and every other
                // indicator with the second drawable.
                for (int i = 0; i < selects.length; i++) {
                    if (i == position) {
                        selects[i].setImageDrawable(getResources().getDrawable(resource.getDrawableId("mc_forum_select2_2")));
                    }
                    else {
                        selects[i].setImageDrawable(getResources().getDrawable(resource.getDrawableId("mc_forum_select2_1")));
                    }
                }
            }
            
        });
        facePagerAdapter.setOnFaceImageClickListener(new OnFaceImageClickListener() {
            
            @Override
            public void onFaceImageClick(String regex, Drawable drawable) {
                // The span covers the whole regex text, so the field stores the regex but shows
                // the drawable.
                SpannableStringBuilder builder = new SpannableStringBuilder(regex);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                builder.setSpan(imageSpan, 0, regex.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // With no description focused, or with the title focused, the face goes to the
                // first slot's description, and focusEdit is moved there too.
                if(focusEdit == null || focusEdit == titleEdit){
                	focusEdit = picItems.get(0).publishPicDesc;
                }
                // Inserts at the end of the current selection, which is the cursor position when
                // nothing is selected.
                int index = focusEdit.getSelectionEnd();
                Editable editable = focusEdit.getText();
                editable.insert(index, builder);
            }
        });
    }
    
    
    protected void addPicItem() {
        if (picItems.size() < MAX_PIC_ITEM_COUNT) {
            PicItem picItem = new PicItem();
            publishPicLayout.addView(picItem.view);
            picItems.add(picItem);
        }
    }
    
    protected void removePicItem(PicItem picItem) {
    	// The last remaining slot is never removed. Once one slot is left, its delete icon is
    	// hidden so it cannot be removed either.
    	if(picItems.size() > 1)
    	{
    		publishPicLayout.removeView(picItem.view);
    		picItems.remove(picItem);
    	}
    	if(picItems.size() == 1)
    	{
    		picItems.get(0).publishPicDelete.setVisibility(View.GONE);
    	}
    }
    
    @Override
    protected void exitNoSaveEvent() {
        // Both exit paths just finish without saving.
        finish();
    }

    @Override
    protected void exitSaveEvent() {
        finish();
    }

    @Override
    protected boolean exitCheckChanged() {

        // Always reports no changes.
        return false;
    }
    
    //=========== 选择图片事件 ===============
    
    @Override
	protected void updateUIAfterUpload() {
        // The base-class bitmap is replaced by getUploadedBitmap's result before the checks below.
        bitmap = getUploadedBitmap(bitmap);
        
		// The slot is only updated when the upload succeeded and the bitmap is present and not
		// recycled. Otherwise the slot keeps its old image.
		if(bitmap != null && uploadSucc && !bitmap.isRecycled()){
		    if (currentPic == null) currentPic = picItems.get(0);
		    
            currentPic.publishPicImg.setBackgroundDrawable(new BitmapDrawable(bitmap));
            currentPic.publishPicDelete.setVisibility(View.VISIBLE);

			// A slot that held a picture is replaced: its old bitmap is released and no slot is
			// added, as the empty slot after it is still there.
			boolean wasEmpty = currentPic.bitmap == null;
			if (!wasEmpty && currentPic.bitmap != bitmap && !currentPic.bitmap.isRecycled()) {
				currentPic.bitmap.recycle();
			}
			currentPic.bitmap = bitmap;
			// picPath here is the activity's field as it stands after the upload, and it is copied
			// into the slot.
			currentPic.picPath = picPath;
			// Each successful upload into an empty slot appends the next empty slot, up to the cap.
			if (wasEmpty) addPicItem();
		}
	}
    
    //========== 板块操作 ==================
    
    protected void showBoardNameBox(boolean isShowBoardBox) {
        if (this.isShowBoardBox != isShowBoardBox) {
            this.isShowBoardBox = isShowBoardBox;
            if (isShowBoardBox) {
                transparentLayout.setVisibility(View.VISIBLE);
                boardListView.setVisibility(View.VISIBLE);

            } else {
                transparentLayout.setVisibility(View.GONE);
                boardListView.setVisibility(View.GONE);
            }
        }
    }
    
    protected void showBoardNameBoxEvent() {
        // The list is fetched only while it is empty. The box toggles at once either way, and the
        // list fills in when the task completes.
        if (boardList == null || boardList.isEmpty()) {
            new GetBoardListAsyncTask().execute();
        }
        if (!isShowBoardBox) {
            showBoardNameBox(true);
        } else {
            showBoardNameBox(false);
        }
    }
    
    /**
     * Loads boards off the UI thread, trying the local store first and then the network when the
     * local call returns null.
     */
    class GetBoardListAsyncTask extends AsyncTask<Void, Void, List<BoardModel>> {
        @Override
        protected void onPreExecute() {
            // Makes the list visible before loading. showBoardNameBoxEvent's toggle controls the
            // backdrop.
            boardListView.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
        
        @Override
        protected List<BoardModel> doInBackground(Void... arg0) {
            List<BoardModel> boardList = boardService.getBoadListByLocal();
            if (boardList == null) {
                // doInBackground runs off the UI thread, so the progress dialog is shown through
                // mHandler on the main thread.
                mHandler.post(new Runnable() {
                    public void run() {
                        // Replaces the placeholder dialog, so onPostExecute and the back key both
                        // dismiss this shown one.
                        loadBoardDialog = ProgressDialog.show(
                                BasePublishPicActivity.this,
                                getResources().getString(resource.getStringId("please_wait")),
                                getResources().getString(resource.getStringId("loading")),
                                true);
                    }
                });
                boardList = boardService.getBoadListByNet();
            }
            return boardList;
        }

        @Override
        protected void onPostExecute(List<BoardModel> result) {
            super.onPostExecute(result);
            if(loadBoardDialog.isShowing()){
                loadBoardDialog.dismiss();             
            }
            if (result != null && result.size() > 0) {
                // An error is signalled by an error code on the first element, and it is shown as
                // a toast instead of filling the list.
                if (!StringUtil.isEmpty(result.get(0).getErrorCode())) {
                    Toast.makeText(BasePublishPicActivity.this,
                            MCPicErrorUtil.convertErrorCode(BasePublishPicActivity.this, result.get(0).getErrorCode()),
                            Toast.LENGTH_SHORT).show();
                } else {
                    boardListAdapter.setBoardList(result);
                    boardListAdapter.notifyDataSetChanged();
                    boardListAdapter.notifyDataSetInvalidated();
                    // Cached so that later calls to showBoardNameBoxEvent skip the fetch.
                    boardList = result;
                }
            }
        }
    }
    
    //========== 初始化图片  ==================
   
    class PicItem {
        LayoutInflater layoutInflater = LayoutInflater.from(BasePublishPicActivity.this);
        View view;
        ImageView publishPicImg;
        ImageView publishPicDelete;
        EditText publishPicDesc;
        Bitmap bitmap;
        String picPath = "";
        String desc = "";
        AlertDialog alertDialog;
        
        PicItem() {
            initPicItemView();
            initPicItemViewAction();
        }

        void initPicItemView() {
            // Inflated with no parent. addPicItem attaches the view to publishPicLayout
            // afterwards.
            view = layoutInflater.inflate(resource.getLayoutId("publish_pic_item"), null);
            publishPicImg = (ImageView) view.findViewById(resource.getViewId("publish_pic_img"));
            publishPicDelete = (ImageView) view.findViewById(resource.getViewId("publish_pic_delete"));
            publishPicDesc = (EditText) view.findViewById(resource.getViewId("publish_pic_desc"));
        }
        
        void initPicItemViewAction() {
            publishPicImg.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    alertDialog = new AlertDialog.Builder(BasePublishPicActivity.this)
                        .setTitle(getResources().getString(resource.getStringId("publish_select_upload_type")))
                        .setItems(new String[]{
                                getResources().getString(resource.getStringId("camera_photo")),
                                getResources().getString(resource.getStringId("local_photo"))},
                                new DialogInterface.OnClickListener() {
                                    
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Set when a source is chosen, before the camera or gallery
                                // starts, so updateUIAfterUpload writes into this slot. Item 0 is
                                // the camera, and any other item is the gallery.
                                currentPic = PicItem.this;
                                if (which == 0) {
                                    cameraPhotoListener();
                                } else {
                                    localPhotoListener();
                                }
                            }
                        })
                        .create();
                    alertDialog.show();
                }
            });
            
            publishPicDelete.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The bitmap is recycled before the slot leaves the list, because onDestroy
                    // only recycles bitmaps of slots still in picItems.
                    if(bitmap != null && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                    // The size is read before removal. If all five slots were filled, no empty
                    // slot existed. For example, five filled, delete one, four left, then an empty
                    // slot is appended to get back to five. Four filled and one empty keep that
                    // empty last slot, so nothing is appended.
                    int s = picItems.size();
                    removePicItem(PicItem.this);
                    
                    if(s == MAX_PIC_ITEM_COUNT && picItems.get(picItems.size() - 1).bitmap != null){
                    	addPicItem();
                    }
                }
            });
            
            publishPicDesc.setOnFocusChangeListener(new OnFocusChangeListener() {
                
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                	// Losing focus points focusEdit at the title, so the next face insertion goes
                	// to the first slot's description.
                	if(hasFocus) {
                    	focusEdit = publishPicDesc;
                	}else{
                    	focusEdit = titleEdit;
                	}
                }
            });
            
            // A touch focuses this description and switches to the keyboard. Returning false lets
            // the EditText still handle the touch and place the cursor.
            publishPicDesc.setOnTouchListener(new OnTouchListener() {
                
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    publishPicDesc.requestFocus();
                    changeKeyboardState(KEYBOARD_STATE_SHOW);
                    return false;
                }
            });
            
            publishPicDesc.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    publishPicDesc.requestFocus();
                    changeKeyboardState(KEYBOARD_STATE_SHOW);
                }
            });
        }
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the most recent overlay first: the loading dialog, then the board
        // list, then the face panel. Only when none is showing does it fall through to the default
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (loadBoardDialog != null && loadBoardDialog.isShowing()) {
                loadBoardDialog.dismiss();
                return true;
            }
            if (boardListView.getVisibility() == View.VISIBLE) {
                showBoardNameBox(false);
                return true;
            }
            if (faceLayout.getVisibility() == View.VISIBLE) {
                changeKeyboardState(KEYBOARD_STATE_HIDE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    
    /**
     * The description that receives inserted faces. The focus listeners and the face click
     * listener update it.
     */
    protected EditText focusEdit = null;
    
    /**
     * Stores the state, then syncs the face panel, the chooseFace icon and the soft keyboard. Any
     * value other than SHOW or FACE_STATE_SHOW is treated as hidden.
     */
    protected void changeKeyboardState(int kbState) {
        keyboardState = kbState;
        switch (keyboardState) {
        case KEYBOARD_STATE_SHOW:
            faceLayout.setVisibility(View.GONE);
            chooseFace.setImageResource(resource.getDrawableId("mc_forum_icon1"));
            showSoftKeyboard();
            break;
        case FACE_STATE_SHOW:
            hideSoftKeyboard();
            chooseFace.setImageResource(resource.getDrawableId("mc_forum_icon21"));
            faceLayout.setVisibility(View.VISIBLE);
            break;
        default:
            hideSoftKeyboard();
            faceLayout.setVisibility(View.GONE);
            chooseFace.setImageResource(resource.getDrawableId("mc_forum_icon1"));
            break;
        }
        
    }
    
    protected boolean publishIng = false;
    /**
     * Implemented by subclasses. The publish button ignores the return value.
     */
    protected abstract boolean publishTopic();
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles each remaining slot's bitmap. Slots that were deleted already recycled theirs
        // in the delete listener.
        for (int i = 0; i < picItems.size(); i++) {
            PicItem picItem = picItems.get(i);
            if (picItem.bitmap != null && !picItem.bitmap.isRecycled()) {
                picItem.bitmap.recycle();
            }
        }
    }
    
    @Override
    protected List<String> getAllImageURL() {
    	// Always returns null.
    	return null;
    }
}
