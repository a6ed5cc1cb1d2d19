/*
 * Collects the third step of a multi-screen form: two yes/no radio pairs and the dgc text field,
 * prefilled from SettingUtils. Next checks dgc, stores the choices under the "axiyan",
 * "atangniaobing" and "adanguchun" keys, and passes them with the five extras received from the
 * previous screen to FourthActivity. The back layout and the hardware back key both reopen
 * SecondActivity with the incoming extras plus "fanhui" and "jin" set true, then finish this
 * screen.
 */
package com.belralin.lude.fengxian;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;
import com.belralin.lude.util.SettingUtils;

/**
 * 风险评估第三步
 *
 */
public class ThirdActivity extends BaseActivity implements View.OnClickListener{

	private Button next_thrid;	//下一步
	private LinearLayout back;	//返回
	
	private RadioButton yes_xy,no_xy; 	//是否吸烟
	
	private RadioButton yes_tnb,no_tnb;//是否有糖尿病
	
	private ImageView xingbie;
	
	private EditText dgc;
	
	private TextView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third);
		// initView must run first, because initData and initListener use the views it looks up and
		// would throw NullPointerException otherwise.
		initView();
		initData();
		initListener();
	}
	
	private void initView() {
		title=(TextView)findViewById(R.id.search_titleText);
		next_thrid=(Button)findViewById(R.id.next_third);
		back=(LinearLayout)findViewById(R.id.search_leftLayout);
		yes_xy=(RadioButton)findViewById(R.id.yes_xy);
		no_xy=(RadioButton)findViewById(R.id.no_xy);
		yes_tnb=(RadioButton)findViewById(R.id.yes_tnb);
		no_tnb=(RadioButton)findViewById(R.id.no_tnb);
		dgc=(EditText)findViewById(R.id.dgc_et_third);
		xingbie=(ImageView)findViewById(R.id.touxiang_third);
	}
	private void initListener() {
		next_thrid.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	
	private void initData() {
		setIsHuaDong(false);
		title.setText("风险评估");
		// The "a"-prefixed keys hold what this screen saved on its last Next or back-layout click;
		// they are read here but used only in the returning branch below.
		boolean boolXiYan=SettingUtils.get(ThirdActivity.this, "axiyan", false);
		boolean boolTangniaobing=SettingUtils.get(ThirdActivity.this, "atangniaobing", false);
		String danguchun=SettingUtils.get(ThirdActivity.this, "adanguchun", "");
		
		boolean xiyan=SettingUtils.get(this, "xiyan", false);
		boolean tangniaobing=SettingUtils.get(this, "tangniaobing", false);
		
		boolean fanhui=getIntent().getBooleanExtra("fanhui", false);
		
		boolean ceshi=SettingUtils.get(this, "ceshi", false);
		// Stored answers come back only when the "ceshi" setting is true and the caller passed
		// "fanhui"=true; in every other case dgc is reset to "5.2" and the radios follow the
		// unprefixed "xiyan"/"tangniaobing" keys. Each branch checks exactly one button of each
		// pair.
		if (ceshi && fanhui) {
			if (boolXiYan) {
				yes_xy.setChecked(true);
			}else {
				no_xy.setChecked(true);
			}
			if (boolTangniaobing) {
				yes_tnb.setChecked(true);
			}else {
				no_tnb.setChecked(true);
			}
			dgc.setText(danguchun);
		}else {
			dgc.setText("5.2");
			if (xiyan) {
				yes_xy.setChecked(true);
			}else {
				no_xy.setChecked(true);
			}
			if (tangniaobing) {
				yes_tnb.setChecked(true);
			}else {
				no_tnb.setChecked(true);
			}
		}
		
		// Only "1" and "2" change the image; an empty or other value leaves whatever the layout
		// defines.
		String sex=SettingUtils.get(this, "asex", "");
		if ("1".equals(sex)) {
			xingbie.setImageResource(R.drawable.nan);
		}else if ("2".equals(sex)) {
			xingbie.setImageResource(R.drawable.nv);
		}
	}
	
	//判断胆固醇指数是否填写
	private boolean getYanZheng() {
		boolean temp = true;
		// Only an empty string fails; a value made of spaces passes and is forwarded as typed.
		if (dgc.getText().toString() == null || dgc.getText().toString().equals("")) {
			prompt(getResources().getString(R.string.qingtianxienindedanguchunzhishu));
			temp = false;
		} 
		return temp;
	}
	
	@Override
	public void prompt(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 是/否选项的判断，选中“是”返回"1"，否则返回"0"
	 */
	private String getShiFou(RadioButton yes,RadioButton no) {
		// Only the yes button decides: if it isn't checked the result is "0", also when neither
		// button of the pair is checked.
		String shiFou="";
		if (yes.isChecked()) {
			shiFou="1";
		}else {
			shiFou="0";
		}
		return shiFou;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first event of a held key, so holding back starts
		// SecondActivity once. Unlike the back layout in onClick, this path does not store the
		// current selections first.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			Intent secondIntent = new Intent(ThirdActivity.this,SecondActivity.class);
			// Every extra this screen received is passed along, so the five form values travel
			// back to SecondActivity.
			secondIntent.putExtras(getIntent());
			secondIntent.putExtra("fanhui", true);
			secondIntent.putExtra("jin", true);
			startActivity(secondIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_third:	//点击下一步
			if (getYanZheng()) {
				if (yes_xy.isChecked()) {
					SettingUtils.set(ThirdActivity.this, "axiyan", true);
				}else {
					SettingUtils.set(ThirdActivity.this, "axiyan", false);
				}
				if (yes_tnb.isChecked()) {
					SettingUtils.set(ThirdActivity.this, "atangniaobing", true);
				}else {
					SettingUtils.set(ThirdActivity.this, "atangniaobing", false);
				}
				// Saving before leaving lets a later return with "ceshi" set restore this text
				// through initData.
				SettingUtils.set(ThirdActivity.this, "adanguchun", dgc.getText().toString());
				String name=getIntent().getStringExtra("name");
				String sex=getIntent().getStringExtra("sex");
				String nianling=getIntent().getStringExtra("nianling");
				String shengao=getIntent().getStringExtra("shengao");
				String tizhong=getIntent().getStringExtra("tizhong");
				Intent fourthIntent=new Intent(ThirdActivity.this, FourthActivity.class);
				// Answers go forward as "1"/"0" strings, while the stored copies above are
				// booleans.
				fourthIntent.putExtra("xiyan", getShiFou(yes_xy, no_xy));
				fourthIntent.putExtra("tangniaobing", getShiFou(yes_tnb, no_tnb));
				fourthIntent.putExtra("danguchun", dgc.getText().toString());
				fourthIntent.putExtra("name", name);
				fourthIntent.putExtra("sex", sex);
				fourthIntent.putExtra("nianling", nianling);
				fourthIntent.putExtra("shengao", shengao);
				fourthIntent.putExtra("tizhong", tizhong);
				startActivity(fourthIntent);
				// finish closes this screen after the next one starts, so it does not stay beneath
				// FourthActivity.
				finish();
			}
			break;
		case R.id.search_leftLayout:
			if (yes_xy.isChecked()) {
				SettingUtils.set(ThirdActivity.this, "axiyan", true);
			}else {
				SettingUtils.set(ThirdActivity.this, "axiyan", false);
			}
			if (yes_tnb.isChecked()) {
				SettingUtils.set(ThirdActivity.this, "atangniaobing", true);
			}else {
				SettingUtils.set(ThirdActivity.this, "atangniaobing", false);
			}
			SettingUtils.set(ThirdActivity.this, "adanguchun", dgc.getText().toString());
			Intent secondIntent=new Intent(ThirdActivity.this,SecondActivity.class);
			secondIntent.putExtras(getIntent());
			secondIntent.putExtra("fanhui", true);
			secondIntent.putExtra("jin", true);
			startActivity(secondIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;
		default:
			break;
		}
		
	}
}
