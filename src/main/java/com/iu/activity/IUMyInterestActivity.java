/*
 * Runs a tag-picking screen with two paged grids: an upper area of chosen labels, up to three
 * pages of 4x3 IUXLabelTextView cells, and a lower area of pickable IULabelButton cells of the
 * same shape. onCreate registers the activity with AccountService, initViews finds every cell by a
 * generated resource id, and bindLabels loads labels according to the MODE extra, spreads them
 * over the button cells and attaches the click listeners. Each click moves one label across by
 * copying it into the next free cell of the other area, emptying its old cell and calling
 * refreshLabels, which packs both areas back into contiguous page order. The counters
 * selectedCount and availableCount, together with the cell contents, decide which pager pages are
 * added or removed. When a reply for ApiPaths.modifyInfoPath reports success, onResponse stores
 * selectedIdsText on the current account, closes the screen and posts a refresh event.
 */
package com.iu.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iu.compoment.IULabelButton;
import com.iu.compoment.IUShiftWithPointView;
import com.iu.compoment.IUXLabelTextView;
import com.iu.config.AccountService;
import com.iu.config.ApiPaths;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.Label;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cell views are the working record of which label sits where: refreshLabels rebuilds
 * selectedItems from them, and the two counters below are kept in step by the click listeners.
 */
public class IUMyInterestActivity extends com.ZalteZa.photo.StatActivity implements com.ZalteZa.d.ResponseListener {

	/*
	 * Mode: 设置我的兴趣
	 */
	public static String EXTRA_MODE = "MODE";
	/**
	 * The three mode values are compared with the int stored under EXTRA_MODE; a missing key reads
	 * as 0 through Bundle.getInt, matches none of them, and so loads no labels at all.
	 */
	public static int MODE_MY_INTEREST = 789;
	public static int MODE_SELECT_TAGS = 987;
	public static int MODE_EDIT_INTEREST = 888;

	Context context;
	AccountService presenter;

	/*
	 * 顶部标题栏
	 */
	private Button leftButton;
	private TextView titleText;
	private Button rightButton;

	/*
	 * 选择计数
	 */
	private TextView selectedNumText;
	/**
	 * totalNumText shows "/N)" where N is the size of the loaded label list, e.g. "/30)" for 30
	 * labels; selectedNumText shows the current number of chosen labels.
	 */
	private TextView totalNumText;

	/*
	 * 所有标签及状态保持
	 */
	ArrayList<Label> selectedItems; // 我选择的标签

	/**
	 * Written only by the load methods and read only by bindLabels to seed the button cells;
	 * refreshLabels does not update it afterwards, so it reflects the initial split only.
	 */
	private ArrayList<Label> availableItems; // 可选择的标签，动态变化

	/**
	 * These lists are handed to setPages once during setup; afterwards the click listeners change
	 * page counts by calling addPage and removePage on the pagers directly.
	 */
	private ArrayList<View> selectedPages; // 标签选择区域Page集合

	private ArrayList<View> interestPages; // 标签兴趣区域Page集合

	/**
	 * Number of occupied button cells, lowered by one per button click and raised by one per label
	 * click; its value before a label click picks the button cell that receives the returned
	 * label, and before a button click it picks whether a button page is dropped.
	 */
	private int availableCount = 0;  // 计数：可选择区域的标签数量
	/**
	 * Number of occupied chosen cells; after a button click raises it, the moved label lands at
	 * zero-based position selectedCount-1.
	 */
	private int selectedCount = 0;  // 计数：选择区域的标签数量

	/**
	 * Copied into the account's interest field by onResponse after a successful update.
	 */
	String selectedIdsText = "";    // 被选择标签所对应Id
	/*
	 * UI组件映射
	 */
	private LayoutInflater inflater;

	// 标签选择区UI行列数组
	private IUXLabelTextView[][] selectedLabelGrid1;
	/**
	 * Each grid is indexed [row][column] with 4 rows and 3 columns, so a page holds 12 cells and
	 * three pages hold 36; zero-based position p sits on page p/12, row (p%12)/3, column p%3, e.g.
	 * p = 17 is page 1 (the second page), row 1, column 2.
	 */
	private IUXLabelTextView[][] selectedLabelGrid2;
	private IUXLabelTextView[][] selectedLabelGrid3;
	// 标签按钮区UI行列数组
	private IULabelButton[][] buttonGrid1;
	private IULabelButton[][] buttonGrid2;
	private IULabelButton[][] buttonGrid3;

	// Page容器
	private IUShiftWithPointView selectedPager;
	private IUShiftWithPointView interestsPager;

	// 标签选择区拼图所对应3页
	private View selectedPage1;
	/**
	 * Three inflated copies of one layout share the same child ids, which is why initViews looks
	 * up each cell from its own page root.
	 */
	private View selectedPage2;
	private View selectedPage3;

	// 标签按钮区拼图所对应3页
	private View interestsPage1;
	private View interestsPage2;
	private View interestsPage3;
	/**
	 * Read from the EXTRA_MODE extra in initViews; decides the title and which load method
	 * bindLabels calls.
	 */
	int mode;

	/*
	 * 当前账号已保存的兴趣
	 */
	private Account interestStore;
	/**
	 * interestStore, selectedIds and selectedIdArray are assigned only in loadSavedInterests;
	 * selectedIdArray holds the account's comma-separated interest ids in stored order.
	 */
	private String selectedIds;
	private String[] selectedIdArray;

	/**
	 * The layout must be set before initViews, since initViews looks up every view by id, and the
	 * response listener is registered before any label is loaded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.iu_activity_my_interest);

		context = this;
		presenter = new AccountService(context);
		// Responses to AccountService requests come back through onResponse(), implemented below.
		presenter.addResponseListener(this);

		initViews();
	}

	/*
	 * ############################################# UI初始化
	 * #################################################
	 */
	private void initViews() {

		// The starting intent must carry extras because getExtras() is dereferenced directly; a
		// missing MODE key yields 0 and takes the fallback title below.
		mode = getIntent().getExtras().getInt(EXTRA_MODE);

		leftButton = (Button) this.findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new InterestFinishClickListener(this));
		titleText = (TextView) this.findViewById(R.id.text_title);
		// Only MODE_MY_INTEREST gets its own title; every other value, known or not, shows the
		// same select-tags title.
		if (mode == MODE_MY_INTEREST) {
			titleText.setText("我的兴趣");
		} else if (mode == MODE_SELECT_TAGS) {
			titleText.setText("选择标签");
		} else if (mode == MODE_EDIT_INTEREST) {
			titleText.setText("选择标签");
		} else {
			titleText.setText("选择标签");
		}
		rightButton = (Button) this.findViewById(R.id.btn_titlebar_right);
		rightButton.setText("提交");
		rightButton.setOnClickListener(new InterestSaveClickListener(this));

		selectedNumText = (TextView) findViewById(R.id.tv_selectinterest_selectednum);
		totalNumText = (TextView) findViewById(R.id.tv_selectinterest_totalnum);

		inflater = LayoutInflater.from(context);
		availableItems = new ArrayList<Label>();
		selectedItems = new ArrayList<Label>();
		selectedPages = new ArrayList<View>();
		interestPages = new ArrayList<View>();

		// 初始化UI行列数组
		selectedLabelGrid1 = new IUXLabelTextView[4][3];
		selectedLabelGrid2 = new IUXLabelTextView[4][3];
		selectedLabelGrid3 = new IUXLabelTextView[4][3];
		buttonGrid1 = new IULabelButton[4][3];
		buttonGrid2 = new IULabelButton[4][3];
		buttonGrid3 = new IULabelButton[4][3];

		// 初始化Pager容器
		selectedPager = (IUShiftWithPointView) this
				.findViewById(R.id.swpv_selectinterest_selected);
		interestsPager = (IUShiftWithPointView) this
				.findViewById(R.id.swpv_selectinterest_interests);

		// 初始化Pager页
		selectedPage1 = inflater.inflate(R.layout.iu_selectinterest_selected_view, null);
		// Pages are inflated without a parent, so they stay detached until a pager receives them
		// through setPages or addPage.
		selectedPage2 = inflater.inflate(R.layout.iu_selectinterest_selected_view, null);
		selectedPage3 = inflater.inflate(R.layout.iu_selectinterest_selected_view, null);
		interestsPage1 = inflater.inflate(R.layout.iu_selectinterest_interests, null);
		interestsPage2 = inflater.inflate(R.layout.iu_selectinterest_interests, null);
		interestsPage3 = inflater.inflate(R.layout.iu_selectinterest_interests, null);

		// 初始化行列组件
		Resources r = getResources();
		// Cell ids follow prefix + row + column + "_selectinterest", e.g. row 2, column 1 gives
		// lb21_selectinterest and btn21_selectinterest; getIdentifier resolves the name to its
		// generated id at run time, and the same id is then searched under each of the three page
		// roots.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 3; j++) {
				// 标签选择区域
				String identifier1 = "lb" + i + j + "_selectinterest";
				selectedLabelGrid1[i][j] = (IUXLabelTextView) selectedPage1
						.findViewById(r.getIdentifier(identifier1, "id",
								getPackageName()));
				selectedLabelGrid2[i][j] = (IUXLabelTextView) selectedPage2
						.findViewById(r.getIdentifier(identifier1, "id",
								getPackageName()));
				selectedLabelGrid3[i][j] = (IUXLabelTextView) selectedPage3
						.findViewById(r.getIdentifier(identifier1, "id",
								getPackageName()));

				// 按钮区域
				String identifier2 = "btn" + i + j + "_selectinterest";
				buttonGrid1[i][j] = (IULabelButton) interestsPage1
						.findViewById(r.getIdentifier(identifier2, "id",
								getPackageName()));
				buttonGrid2[i][j] = (IULabelButton) interestsPage2
						.findViewById(r.getIdentifier(identifier2, "id",
								getPackageName()));
				buttonGrid3[i][j] = (IULabelButton) interestsPage3
						.findViewById(r.getIdentifier(identifier2, "id",
								getPackageName()));
			}
		}
		// 加载数据
		bindLabels();

	}

	// 初始化Label的状态
	private void bindLabels() {

		// i runs from 1 to 12 over the row-major cells, so setLabelSelector receives the same
		// number for the same cell position on all three pages.
		int i = 1;
		// 默认所有组件为空
		for (int m = 0; m < 4; m++) {
			for (int n = 0; n < 3; n++) {
				selectedLabelGrid1[m][n].setLabelSelector(i);
				selectedLabelGrid2[m][n].setLabelSelector(i);
				selectedLabelGrid3[m][n].setLabelSelector(i);

				// Every cell starts hidden; refreshLabels later shows only the occupied ones.
				selectedLabelGrid1[m][n].setLabelVisibility(false);
				selectedLabelGrid2[m][n].setLabelVisibility(false);
				selectedLabelGrid3[m][n].setLabelVisibility(false);
				buttonGrid1[m][n].setVisibility(View.INVISIBLE);
				buttonGrid2[m][n].setVisibility(View.INVISIBLE);
				buttonGrid3[m][n].setVisibility(View.INVISIBLE);
				i++;
			}
		}

		// 根据模式加载标签数据
		if (mode == MODE_MY_INTEREST) {
			// The load method has to run first: it fills availableItems and availableCount, which
			// size the button pager below, and for saved interests it also places the chosen
			// labels into cells.
			loadSavedInterests();
		}else if (mode == MODE_SELECT_TAGS) {
			loadSelectTags();
		}else if (mode == MODE_EDIT_INTEREST) {
			loadInterestTags();
		}
		
		// 根据可选标签数量决定按钮区页数
		if (availableCount > 24) {
			// 大于24时页面数为3
			interestPages.add(interestsPage1);
			interestPages.add(interestsPage2);
			interestPages.add(interestsPage3);
			interestsPager.setPages(interestPages);

			// Labels are dealt out in list order: positions 0-11 to page 1 and 12-23 to page 2
			// without a bound check, then page 3 takes the rest while any remain. For 30 labels,
			// page 3 gets positions 24-29, filling its first two rows. The cells receive the
			// list's own Label objects.
			i = 0;
			for (int m = 0; m < 4; m++) {
				for (int n = 0; n < 3; n++) {
					buttonGrid1[m][n].label = availableItems.get(i);
					i++;
				}
			}
			for (int m = 0; m < 4; m++) {
				for (int n = 0; n < 3; n++) {
					buttonGrid2[m][n].label = availableItems.get(i);
					i++;
				}
			}
			for (int m = 0; m < 4; m++) {
				for (int n = 0; n < 3; n++) {
					if (i < availableItems.size()) {
						buttonGrid3[m][n].label = availableItems.get(i);
						i++;
					}
				}
			}
		} else if (availableItems.size() > 12) {
			// 大于12时页面数为2
			interestPages.add(interestsPage1);
			interestPages.add(interestsPage2);
			interestsPager.setPages(interestPages);

			// Two-page case for 13 to 24 labels, decided by the list size: e.g. 20 labels give 12
			// on page 1 and 8 on page 2, that is rows 0 and 1 full and two cells of row 2.
			i = 0;
			for (int m = 0; m < 4; m++) {
				for (int n = 0; n < 3; n++) {
					buttonGrid1[m][n].label = availableItems.get(i);
					i++;
				}
			}
			for (int m = 0; m < 4; m++) {
				for (int n = 0; n < 3; n++) {
					if (i < availableItems.size()) {
						buttonGrid2[m][n].label = availableItems.get(i);
						i++;
					}
				}
			}
		} else {
			// 12及其以下时页面数为1
			interestPages.add(interestsPage1);
			interestsPager.setPages(interestPages);

			// One page holds up to 12; with an empty list nothing is assigned and the button area
			// stays empty.
			i = 0;
			for (int m = 0; m < 4; m++) {
				for (int n = 0; n < 3; n++) {
					if (i < availableItems.size()) {
						buttonGrid1[m][n].label = availableItems.get(i);
						i++;
					}
				}
			}
		}
		// 为组件赋值
		refreshLabels();

		// 绑定点击事件
		for (int m = 0; m < 4; m++) {
			// Each listener captures its own cell, so a click knows exactly which label to move
			// without searching the grids.
			for (int n = 0; n < 3; n++) {
				selectedLabelGrid1[m][n]
						.setOnLabelClickListener(new LabelClickListener(
								selectedLabelGrid1[m][n]));
				selectedLabelGrid2[m][n]
						.setOnLabelClickListener(new LabelClickListener(
								selectedLabelGrid2[m][n]));
				selectedLabelGrid3[m][n]
						.setOnLabelClickListener(new LabelClickListener(
								selectedLabelGrid3[m][n]));

				buttonGrid1[m][n].setOnClickListener(new ButtonClickListener(
						buttonGrid1[m][n]));
				buttonGrid2[m][n].setOnClickListener(new ButtonClickListener(
						buttonGrid2[m][n]));
				buttonGrid3[m][n].setOnClickListener(new ButtonClickListener(
						buttonGrid3[m][n]));
			}
		}
		// 更新参数计数器
		selectedNumText.setText(selectedCount + "");
	}

	
	/**
	 * Fills the pickable side with every label from Label.listForStudents and starts the chosen
	 * side empty on a single page; nothing is pre-selected, so selectedCount stays 0.
	 */
	private void loadInterestTags() {
		
		List<Label> serverDatas = Label.listForStudents();
		
		totalNumText.setText("/" + serverDatas.size() + ")");
		
		for (int i = 0; i < serverDatas.size(); i++) {
			availableItems.add(serverDatas.get(i));
			availableCount++;
		}
		
		selectedPages.add(selectedPage1);
		selectedPager.setPages(selectedPages);
		
	}
	
	/**
	 * Same as loadInterestTags except that the labels come from Label.listAll.
	 */
	private void loadSelectTags() {
		List<Label> serverDatas = Label.listAll();
		
		totalNumText.setText("/" + serverDatas.size() + ")");
		
		for (int i = 0; i < serverDatas.size(); i++) {
			availableItems.add(serverDatas.get(i));
			availableCount++;
		}
		
		selectedPages.add(selectedPage1);
		selectedPager.setPages(selectedPages);
	}

	/**
	 * Splits Label.listAll into labels the current account already chose and labels still
	 * pickable, placing the chosen ones into cells and sizing the chosen pager from their count.
	 */
	private void loadSavedInterests() {
		List<Label> serverDatas = Label.listAll();
		
		totalNumText.setText("/" + serverDatas.size() + ")");
		
		//从用户存储中获取已选兴趣的Id串
		interestStore = Account.getCurrent(context);
		
		// The interest field holds ids separated by commas; an empty string splits into one empty
		// element, which the loop below skips, so an account with no interests ends with no chosen
		// labels.
		selectedIds = interestStore.interest;
		selectedIdArray = selectedIds.split(",");		//根据已选兴趣的标签Id，获取已赋值的标签并填充到selectedItems
		
		
		// For each stored id the inner loop scans for the label with that id; setting i to the
		// list size ends the scan, both for an empty id and after the first match. Ids matching no
		// label are dropped, and a non-numeric id makes Integer.parseInt throw
		// NumberFormatException. A match is copied into a new Label holding only id and name, so
		// chosen cells never share an object with serverDatas.
		for (int k = 0; k < selectedIdArray.length; k++) {
			for (int i = 0; i < serverDatas.size(); i++) {
				if ("".equals(selectedIdArray[k])) {
					i = serverDatas.size();
				} else if (serverDatas.get(i).labelId == Integer
						.parseInt(selectedIdArray[k])) {
					Label tmp = new Label();
					tmp.labelId = serverDatas.get(i).labelId;
					tmp.labelName = serverDatas.get(i).labelName;
					selectedItems.add(tmp);
					i = serverDatas.size();
				}
			}
		}
		// 根据选择标签长度决定页数
		if (selectedItems.size() > 24) {
			// 大于24时页面数为3
			selectedPages.add(selectedPage1);
			selectedPages.add(selectedPage2);
			selectedPages.add(selectedPage3);
			selectedPager.setPages(selectedPages);
		} else if (selectedItems.size() > 12) {
			// 大于12时页面数为2
			selectedPages.add(selectedPage1);
			selectedPages.add(selectedPage2);
			selectedPager.setPages(selectedPages);
		} else {
			// 12及其以下时页面数为1
			selectedPages.add(selectedPage1);
			selectedPager.setPages(selectedPages);
		}
		// 将selectedItems中的标签按顺序填充到页面组件
		for (int i = 0; i < selectedItems.size(); i++) {
			if (!"".equals(selectedItems.get(i).labelName)) {
				selectedCount++;
				if (selectedCount == 25) {
					selectedLabelGrid3[0][0].labelState
							.copyFrom(selectedItems.get(i));
					selectedLabelGrid3[0][0].setLabelText(selectedIdArray[i]);
				} else if (selectedCount == 13) {
					selectedLabelGrid2[0][0].labelState
							.copyFrom(selectedItems.get(i));
					selectedLabelGrid2[0][0].setLabelText(selectedIdArray[i]);
				} else if (selectedCount < 13) {
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3].labelState
							.copyFrom(selectedItems.get(i));
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3]
							.setLabelText(selectedIdArray[i]);
				} else if (selectedCount < 25) {
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3].labelState
							.copyFrom(selectedItems.get(i));
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3]
							.setLabelText(selectedIdArray[i]);
				} else {
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3].labelState
							.copyFrom(selectedItems.get(i));
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3]
							.setLabelText(selectedIdArray[i]);
				}
			}
		}
		// 未选择按钮区数组赋值
		availableCount = serverDatas.size() - selectedItems.size();
		// Pickable labels are the listAll entries whose id is not among the chosen ones, kept in
		// list order, and the inner loop stops at the first match. availableCount, computed from
		// the sizes just above, equals the pickable count when the chosen labels have distinct
		// ids.
		for (int i = 0; i < serverDatas.size(); i++) {
			boolean notSelected = true;
			for (int j = 0; j < selectedItems.size(); j++) {
				if (serverDatas.get(i).labelId == selectedItems.get(j).labelId) {
					j = selectedItems.size();
					notSelected = false;
				}
			}
			if (notSelected == true) {
				availableItems.add(serverDatas.get(i));
			}
		}
	}

	// 初始化和Label状态转变后执行的动作
	private void refreshLabels() {

		// Packs both areas: the three loops gather every occupied cell in page order and row-major
		// order within a page, then empty and hide each cell, and the branches below lay the
		// gathered labels back out from the first cell. A click that vacates one cell therefore
		// closes the gap, e.g. removing the 5th of 7 chosen labels moves the last two back one
		// cell each. A cell counts as occupied only when its label name is non-empty. Pager pages
		// are not added or removed here; the click listeners do that.
		List<Label> selectedLabels = new ArrayList<Label>(); // 选择区域的标签
		List<Label> availableLabels = new ArrayList<Label>(); // 未选择区域的标签

		/*
		 * 遍历页面内的Label，获取被选择状态和未选择状态的值
		 */
		for (int i = 0; i < 4; i++) {
			// 遍历被选中的标签组件，将状态赋值给selectedLabels[]
			for (int j = 0; j < 3; j++) {
				if (!selectedLabelGrid1[i][j].labelState.labelName.equals("")) {
					selectedLabels.add(selectedLabelGrid1[i][j].labelState);
					selectedLabelGrid1[i][j].setLabelText("");
					// A fresh Label replaces the cell's object instead of being cleared in place,
					// because the gathered list still holds the old object and reassigns it to a
					// cell below.
					selectedLabelGrid1[i][j].labelState = new Label();
				}
				selectedLabelGrid1[i][j].setLabelVisibility(false);

				if (!buttonGrid1[i][j].label.labelName.equals("")) {
					availableLabels.add(buttonGrid1[i][j].label);
					buttonGrid1[i][j].setLabelText("");
					buttonGrid1[i][j].label = new Label();
				}
				buttonGrid1[i][j].setVisibility(View.INVISIBLE);
			}
		}
		/*
		 * 将标签组件遍历一个page，获取未被选择的标签
		 */
		for (int i = 0; i < 4; i++) {
			// 遍历被选中的标签组件，将状态赋值给selectedLabels[]
			for (int j = 0; j < 3; j++) {
				if (!selectedLabelGrid2[i][j].labelState.labelName.equals("")) {
					selectedLabels.add(selectedLabelGrid2[i][j].labelState);
					selectedLabelGrid2[i][j].setLabelText("");
					selectedLabelGrid2[i][j].labelState = new Label();
				}
				selectedLabelGrid2[i][j].setLabelVisibility(false);

				if (!buttonGrid2[i][j].label.labelName.equals("")) {
					availableLabels.add(buttonGrid2[i][j].label);
					buttonGrid2[i][j].setLabelText("");
					buttonGrid2[i][j].label = new Label();
				}
				buttonGrid2[i][j].setVisibility(View.INVISIBLE);
			}
		}
		/*
		 * 将标签组件遍历一个page，获取未被选择的标签
		 */
		for (int i = 0; i < 4; i++) {
			// 遍历被选中的标签组件，将状态赋值给selectedLabels[]
			for (int j = 0; j < 3; j++) {
				if (!selectedLabelGrid3[i][j].labelState.labelName.equals("")) {
					selectedLabels.add(selectedLabelGrid3[i][j].labelState);
					selectedLabelGrid3[i][j].setLabelText("");
					selectedLabelGrid3[i][j].labelState = new Label();
				}
				selectedLabelGrid3[i][j].setLabelVisibility(false);

				if (!buttonGrid3[i][j].label.labelName.equals("")) {
					availableLabels.add(buttonGrid3[i][j].label);
					buttonGrid3[i][j].setLabelText("");
					buttonGrid3[i][j].label = new Label();
				}
				buttonGrid3[i][j].setVisibility(View.INVISIBLE);
			}
		}

		/*
		 * 根据被选中标签数组的大小决定页面的显示，25个或以上显示三页，13-24显示两页，12及以下显示1页
		 */
		if (selectedLabels.size() > 24) {
			// 被选中标签数量为25个及以上时，显示三页
			int vis = 0;
			// One pass fills page 1 with positions 0-11 and page 2 with 12-23; afterwards vis is
			// 12, so t starts at 24 for page 3, and positions past 35 have no cell to go to.
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					selectedLabelGrid1[i][j].setLabelVisibility(true);
					selectedLabelGrid2[i][j].setLabelVisibility(true);

					selectedLabelGrid1[i][j].setLabelText(selectedLabels.get(
							vis).labelName);
					selectedLabelGrid1[i][j].labelState = selectedLabels
							.get(vis);

					selectedLabelGrid2[i][j].setLabelText(selectedLabels.get(
							vis + 12).labelName);
					selectedLabelGrid2[i][j].labelState = selectedLabels
							.get(vis + 12);
					vis++;
				}
			}
			int t = vis + 12;
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					if (t < selectedLabels.size()) {
						selectedLabelGrid3[i][j].setLabelVisibility(true);
						selectedLabelGrid3[i][j].setLabelText(selectedLabels
								.get(t).labelName);
						selectedLabelGrid3[i][j].labelState = selectedLabels
								.get(t);
						t++;
					}
				}
			}
		} else if (selectedLabels.size() > 12) {
			// 被选中标签数量为13-24时，显示两页
			int vis = 0;
			// For 13 to 24 chosen labels page 1 is filled without checks and page 2 takes whatever
			// remains.
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					selectedLabelGrid1[i][j].setLabelVisibility(true);
					selectedLabelGrid1[i][j].setLabelText(selectedLabels.get(
							vis).labelName);
					selectedLabelGrid1[i][j].labelState = selectedLabels
							.get(vis);
					vis++;
				}
			}
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					if (vis < selectedLabels.size()) {
						selectedLabelGrid2[i][j].setLabelVisibility(true);
						selectedLabelGrid2[i][j].setLabelText(selectedLabels
								.get(vis).labelName);
						selectedLabelGrid2[i][j].labelState = selectedLabels
								.get(vis);
						vis++;
					}
				}
			}
		} else {
			// 被选中标签数量为0-12时，显示一页
			int vis = 0;
			// For 0 to 12 chosen labels only page 1 is used; with none, every chosen cell stays
			// hidden.
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					if (vis < selectedLabels.size()) {
						selectedLabelGrid1[i][j].setLabelVisibility(true);
						selectedLabelGrid1[i][j].setLabelText(selectedLabels
								.get(vis).labelName);
						selectedLabelGrid1[i][j].labelState = selectedLabels
								.get(vis);
						vis++;
					}
				}
			}

		}

		/*
		 * 根据被选择数组大小，决定页面的状态显示，25个或以上显示三页，13-24显示两页，12及以下显示1页
		 */
		if (availableLabels.size() > 24) {
			// 被选择标签数量为25个及以上时，显示三页
			int vis = 0;
			// The button side follows the same split using availableLabels: 0-11 on page 1, 12-23
			// on page 2, 24-35 on page 3.
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					buttonGrid1[i][j].setVisibility(View.VISIBLE);
					buttonGrid2[i][j].setVisibility(View.VISIBLE);
					buttonGrid1[i][j].setLabelText(availableLabels.get(vis).labelName);
					buttonGrid1[i][j].label = availableLabels.get(vis);
					buttonGrid2[i][j].setLabelText(availableLabels.get(vis + 12).labelName);
					buttonGrid2[i][j].label = availableLabels.get(vis + 12);
					vis++;
				}
			}
			int t = vis + 12;
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					if (t < availableLabels.size()) {
						buttonGrid3[i][j].setVisibility(View.VISIBLE);
						buttonGrid3[i][j].setLabelText(availableLabels.get(t).labelName);
						buttonGrid3[i][j].label = availableLabels.get(t);
						t++;
					}
				}
			}
		} else if (availableLabels.size() > 12) {
			// 被选择标签数量为13-24时，显示两页
			int vis = 0;
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					buttonGrid1[i][j].setVisibility(View.VISIBLE);
					buttonGrid1[i][j].setLabelText(availableLabels.get(vis).labelName);
					buttonGrid1[i][j].label = availableLabels.get(vis);

					vis++;
				}
			}
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					if (vis < availableLabels.size()) {
						buttonGrid2[i][j].setVisibility(View.VISIBLE);
						buttonGrid2[i][j].setLabelText(availableLabels.get(vis).labelName);
						buttonGrid2[i][j].label = availableLabels.get(vis);
						vis++;
					}
				}
			}
		} else {
			// 被选择标签数量为0-12时，显示一页
			int vis = 0;
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 3; j++) {
					if (vis < availableLabels.size()) {
						buttonGrid1[i][j].setVisibility(View.VISIBLE);
						buttonGrid1[i][j].setLabelText(availableLabels.get(vis).labelName);
						buttonGrid1[i][j].label = availableLabels.get(vis);
						vis++;
					}
				}
			}
		}
		// 更新参数计数器
		selectedNumText.setText(selectedLabels.size() + "");
		// selectedItems is rebuilt from the cells, so after every refresh it lists the chosen
		// labels in display order, holding the same objects the cells now hold.
		selectedItems.clear(); 
		for (int i = 0; i < selectedLabels.size(); i++) {
			selectedItems.add(selectedLabels.get(i));
		}
	}

	/**
	 * Moves the clicked button's label into the chosen area. The branch is picked by
	 * availableCount before the click: at 25 the 24 labels left fit on two pages, so the pager
	 * shows page 1 and drops page 2; at 13 it shows page 0 and drops page 1; other values leave
	 * the button pager unchanged. Every branch then runs the same placement into the chosen grids.
	 */
	private class ButtonClickListener implements View.OnClickListener {
		private IULabelButton button;

		public ButtonClickListener(IULabelButton b) {
			this.button = b;
		}

		@Override
		public void onClick(View v) {

			if (availableCount == 25) {
				interestsPager.setCurrentPage(1);
				interestsPager.removePage(2);
				// After the increment the label goes to position selectedCount-1, which is the
				// first free chosen cell because refreshLabels keeps occupied cells contiguous.
				// Reaching 13 adds selectedPage2 and reaching 25 adds selectedPage3, each shown at
				// once; e.g. selectedCount 17 writes selectedLabelGrid2[1][1], since (17-1)/3-4 =
				// 1 and 16%3 = 1.
				selectedCount += 1;
				availableCount--;
				if (selectedCount > 24) {
					if (selectedCount == 25) {
						selectedPager.addPage(selectedPage3);
						selectedPager.setCurrentPage(2);
					}
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					// copyFrom fills the vacant cell's own Label, a fresh one left by
					// refreshLabels, rather than sharing the button's object.
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				} else if (selectedCount == 13) {
					selectedPager.addPage(selectedPage2);
					selectedPager.setCurrentPage(1);
					selectedLabelGrid2[0][0].setLabelText(button.getLabelText());
					selectedLabelGrid2[0][0].labelState.copyFrom(button.label);
				} else if (selectedCount < 13) {
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				} else {
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				}
			} else if (availableCount == 13) {
				interestsPager.setCurrentPage(0);
				interestsPager.removePage(1);
				selectedCount += 1;
				availableCount--;
				if (selectedCount > 24) {
					if (selectedCount == 25) {
						selectedPager.addPage(selectedPage3);
						selectedPager.setCurrentPage(2);
					}
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				} else if (selectedCount == 13) {
					selectedPager.addPage(selectedPage2);
					selectedPager.setCurrentPage(1);
					selectedLabelGrid2[0][0].setLabelText(button.getLabelText());
					selectedLabelGrid2[0][0].labelState.copyFrom(button.label);
				} else if (selectedCount < 13) {
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				} else {
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				}
			} else if (availableCount < 13) {
				// This branch and the two after it have identical bodies and differ only in their
				// conditions; none of them changes interestsPager.
				selectedCount += 1;
				availableCount--;
				if (selectedCount > 24) {
					if (selectedCount == 25) {
						selectedPager.addPage(selectedPage3);
						selectedPager.setCurrentPage(2);
					}
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				} else if (selectedCount == 13) {
					selectedPager.addPage(selectedPage2);
					selectedPager.setCurrentPage(1);
					selectedLabelGrid2[0][0].setLabelText(button.getLabelText());
					selectedLabelGrid2[0][0].labelState.copyFrom(button.label);
				} else if (selectedCount < 13) {
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				} else {
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				}
			} else if (availableCount < 25) {
				selectedCount += 1;
				availableCount--;
				if (selectedCount > 24) {
					if (selectedCount == 25) {
						selectedPager.addPage(selectedPage3);
						selectedPager.setCurrentPage(2);
					}
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				} else if (selectedCount == 13) {
					selectedPager.addPage(selectedPage2);
					selectedPager.setCurrentPage(1);
					selectedLabelGrid2[0][0].setLabelText(button.getLabelText());
					selectedLabelGrid2[0][0].labelState.copyFrom(button.label);
				} else if (selectedCount < 13) {
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				} else {
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				}
			} else {
				selectedCount += 1;
				availableCount--;
				if (selectedCount > 24) {
					if (selectedCount == 25) {
						selectedPager.addPage(selectedPage3);
						selectedPager.setCurrentPage(2);
					}
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid3[(selectedCount - 1) / 3 - 8][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				} else if (selectedCount == 13) {
					selectedPager.addPage(selectedPage2);
					selectedPager.setCurrentPage(1);
					selectedLabelGrid2[0][0].setLabelText(button.getLabelText());
					selectedLabelGrid2[0][0].labelState.copyFrom(button.label);
				} else if (selectedCount < 13) {
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid1[(selectedCount - 1) / 3][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				} else {
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3]
							.setLabelText(button.getLabelText());
					selectedLabelGrid2[(selectedCount - 1) / 3 - 4][(selectedCount - 1) % 3].labelState
							.copyFrom(button.label);
				}
			}
			// Emptying the button's label only after the copy makes refreshLabels treat that
			// button as vacant, so the label ends up in the chosen area alone, and the refresh
			// then closes the gap among the buttons.
			button.label = new Label();
			refreshLabels();
		}

	}

	/**
	 * Mirror of ButtonClickListener for a chosen cell. The branch is picked by selectedCount
	 * before the click: at 25 the chosen pager shows page 1 and drops page 2, at 13 it shows page
	 * 0 and drops page 1. Only the 25 case hides the clicked cell immediately; refreshLabels hides
	 * and repacks the rest. The label then goes to button position availableCount-1 after the
	 * increment, adding interestsPage2 at 13 and interestsPage3 at 25; e.g. availableCount 20
	 * writes buttonGrid2[2][1], since 19/3-4 = 2 and 19%3 = 1.
	 */
	public class LabelClickListener implements View.OnClickListener {
		private IUXLabelTextView labelView;

		public LabelClickListener(IUXLabelTextView l) {
			this.labelView = l;
		}

		@Override
		public void onClick(View v) {
			if (selectedCount == 25) {
				selectedPager.setCurrentPage(1);
				selectedPager.removePage(2);
				labelView.setLabelVisibility(false);
				selectedCount -= 1;
				availableCount++;
				if (availableCount > 24) {
					if (availableCount == 25) {
						interestsPager.addPage(interestsPage3);
						interestsPager.setCurrentPage(2);
					}
					buttonGrid3[(availableCount - 1) / 3 - 8][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid3[(availableCount - 1) / 3 - 8][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				} else if (availableCount == 13) {
					interestsPager.addPage(interestsPage2);
					interestsPager.setCurrentPage(1);
					buttonGrid2[0][0].setLabelText(labelView.getLabelText());
					buttonGrid2[0][0].label.copyFrom(labelView.labelState);
				} else if (availableCount < 13) {
					buttonGrid1[(availableCount - 1) / 3][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid1[(availableCount - 1) / 3][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				} else {
					buttonGrid2[(availableCount - 1) / 3 - 4][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid2[(availableCount - 1) / 3 - 4][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				}
			} else if (selectedCount == 13) {
				selectedPager.setCurrentPage(0);
				selectedPager.removePage(1);
				selectedCount -= 1;
				availableCount++;
				if (availableCount > 24) {
					if (availableCount == 25) {
						interestsPager.addPage(interestsPage3);
						interestsPager.setCurrentPage(2);
					}
					buttonGrid3[(availableCount - 1) / 3 - 8][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid3[(availableCount - 1) / 3 - 8][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				} else if (availableCount == 13) {
					interestsPager.addPage(interestsPage2);
					interestsPager.setCurrentPage(1);
					buttonGrid2[0][0].setLabelText(labelView.getLabelText());
					buttonGrid2[0][0].label.copyFrom(labelView.labelState);
				} else if (availableCount < 13) {
					buttonGrid1[(availableCount - 1) / 3][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid1[(availableCount - 1) / 3][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				} else {
					buttonGrid2[(availableCount - 1) / 3 - 4][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid2[(availableCount - 1) / 3 - 4][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				}
			} else if (selectedCount < 13) {
				// This branch and the two after it share one body and leave selectedPager
				// unchanged.
				selectedCount -= 1;
				availableCount++;
				if (availableCount > 24) {
					if (availableCount == 25) {
						interestsPager.addPage(interestsPage3);
						interestsPager.setCurrentPage(2);
					}
					buttonGrid3[(availableCount - 1) / 3 - 8][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid3[(availableCount - 1) / 3 - 8][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				} else if (availableCount == 13) {
					interestsPager.addPage(interestsPage2);
					interestsPager.setCurrentPage(1);
					buttonGrid2[0][0].setLabelText(labelView.getLabelText());
					buttonGrid2[0][0].label.copyFrom(labelView.labelState);
				} else if (availableCount < 13) {
					buttonGrid1[(availableCount - 1) / 3][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid1[(availableCount - 1) / 3][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				} else {
					buttonGrid2[(availableCount - 1) / 3 - 4][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid2[(availableCount - 1) / 3 - 4][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				}
			} else if (selectedCount < 25) {
				selectedCount -= 1;
				availableCount++;
				if (availableCount > 24) {
					if (availableCount == 25) {
						interestsPager.addPage(interestsPage3);
						interestsPager.setCurrentPage(2);
					}
					buttonGrid3[(availableCount - 1) / 3 - 8][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid3[(availableCount - 1) / 3 - 8][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				} else if (availableCount == 13) {
					interestsPager.addPage(interestsPage2);
					interestsPager.setCurrentPage(1);
					buttonGrid2[0][0].setLabelText(labelView.getLabelText());
					buttonGrid2[0][0].label.copyFrom(labelView.labelState);
				} else if (availableCount < 13) {
					buttonGrid1[(availableCount - 1) / 3][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid1[(availableCount - 1) / 3][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				} else {
					buttonGrid2[(availableCount - 1) / 3 - 4][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid2[(availableCount - 1) / 3 - 4][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				}
			} else {
				selectedCount -= 1;
				availableCount++;
				if (availableCount > 24) {
					if (availableCount == 25) {
						interestsPager.addPage(interestsPage3);
						interestsPager.setCurrentPage(2);
					}
					buttonGrid3[(availableCount - 1) / 3 - 8][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid3[(availableCount - 1) / 3 - 8][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				} else if (availableCount == 13) {
					interestsPager.addPage(interestsPage2);
					interestsPager.setCurrentPage(1);
					buttonGrid2[0][0].setLabelText(labelView.getLabelText());
					buttonGrid2[0][0].label.copyFrom(labelView.labelState);
				} else if (availableCount < 13) {
					buttonGrid1[(availableCount - 1) / 3][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid1[(availableCount - 1) / 3][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				} else {
					buttonGrid2[(availableCount - 1) / 3 - 4][(availableCount - 1) % 3]
							.setLabelText(labelView.getLabelText());
					buttonGrid2[(availableCount - 1) / 3 - 4][(availableCount - 1) % 3].label
							.copyFrom(labelView.labelState);
				}
			}
			// Vacating the clicked cell before the refresh removes the label from the chosen area;
			// refreshLabels then repacks both sides and resets selectedItems and the count text.
			labelView.labelState = new Label();
			refreshLabels();
		}

	}

	/**
	 * Acts only on replies whose url ends with ApiPaths.modifyInfoPath and whose status has
	 * succeed equal to 1; any other reply is ignored. It relies on interestStore, which only
	 * loadSavedInterests assigns, and saves the whole account through Account.replaceFromJson.
	 */
	@Override
	public void onResponse(String url, JSONObject response,
			com.androidquery.callback.AjaxStatus rawResponse) throws JSONException {
		if (url.endsWith(ApiPaths.modifyInfoPath)) {
			// optJSONObject yields null when the reply has no "status" object, and that value goes
			// to Status.fromJson as is.
			Status apiStatus = Status.fromJson(response.optJSONObject("status"));
			if (apiStatus.succeed == 1) {
				// 更新本地保存的兴趣
				interestStore.interest = selectedIdsText;
				Account.replaceFromJson(interestStore.toJson());
				
				// The screen closes only after the stored account has been replaced, and the
				// RefreshClassEvent is posted on the default EventBus after that.
				this.finish();

				de.greenrobot.event.EventBus.getDefault().post(new EventMessages.RefreshClassEvent());
			}
		}
	}

}
