/*
 * Builds a custom modal message box over an activity and returns which button the user pressed.
 * _initialize stores the activity and sets the colour scheme and the three response codes.
 * _msgboxc then starts a resumable state machine that covers the activity with a dark translucent
 * panel, centres a rounded box holding a title, a message and up to three gradient buttons, and
 * waits for a click. Each button carries its response code in its tag; the click handler copies
 * that code into _rett, and the waiting sub reads it, removes the overlay and returns it.
 * _initialize must run before _msgboxc because the layout is sized from the stored activity.
 */
package ir.zalnolix.animalsounds;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;

import java.lang.reflect.Method;
import java.util.HashMap;

public class xmsgbx extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled from this class's methods by the
     * first instance that initializes.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c = null;

    /**
     * Creates the BA only once per instance, so repeated calls re-run just the globals reset. In
     * shell mode _class_globals is invoked by reflection; otherwise it is raised as the
     * class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.zalnolix.animalsounds.xmsgbx");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", xmsgbx.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public B4XViewWrapper.XUI _xui = null;
/**
 * Result of the last button click, written by _butmsgbox_click and read by the waiting dialog sub.
 */
public int _rett = 0;
public int _ttlcolor = 0;
public int _msgcolor = 0;
public int _bdrcolor = 0;
public int _bkgcolor = 0;
public int _but1color = 0;
public int _but2color = 0;
/**
 * Response codes that _initialize copies from DialogResponse and that the buttons store in their
 * tags.
 */
public int _respos = 0;
public int _resneg = 0;
public int _rescan = 0;
public StringUtils _mstringutils = null;
public ActivityWrapper _act = null;
public ir.zalnolix.animalsounds.main _main = null;
public ir.zalnolix.animalsounds.common _common = null;
public ir.zalnolix.animalsounds.http _http = null;
public ir.zalnolix.animalsounds.starter _starter = null;
public ir.zalnolix.animalsounds.iranappssku _iranappssku = null;
public ir.zalnolix.animalsounds.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_rett = 0;
_ttlcolor = 0;
_msgcolor = 0;
_bdrcolor = 0;
_bkgcolor = 0;
_but1color = 0;
_but2color = 0;
_respos = 0;
_resneg = 0;
_rescan = 0;
_mstringutils = new StringUtils();
_act = new ActivityWrapper();
return "";
}
/**
 * Must precede _msgboxc: the dialog reads the activity's width and height and these colours when
 * it builds its views.
 */
public String  _initialize(BA _ba,ActivityWrapper _mact) throws Exception{
innerInitialize(_ba);
_act = _mact;
// title text color
_ttlcolor = B4XViewWrapper.XUI.Color_DarkGray;
// message text color
_msgcolor = B4XViewWrapper.XUI.Color_Black;
// border color
_bdrcolor = B4XViewWrapper.XUI.Color_ARGB((int)(250),(int)(102),(int)(255),(int)(255));
// background color
_bkgcolor = B4XViewWrapper.XUI.Color_ARGB((int)(250),(int)(199),(int)(255),(int)(255));
// button gradient colors
_but1color = B4XViewWrapper.XUI.Color_ARGB((int)(250),(int)(68),(int)(83),(int)(191));
_but2color = B4XViewWrapper.XUI.Color_ARGB((int)(100),(int)(46),(int)(61),(int)(176));
_respos = DialogResponse.POSITIVE;
_resneg = DialogResponse.NEGATIVE;
_rescan = DialogResponse.CANCEL;
return "";
}
/**
 * Runs the state machine at once up to its first wait, so the views are on screen when this
 * returns. The caller waits on the wrapper to get the chosen response code.
 */
public Common.ResumableSubWrapper  _msgboxc(String _message,String _title,String _positive,String _cancel,String _negative) throws Exception{
ResumableSub_MsgBoxC rsub = new ResumableSub_MsgBoxC(this,_message,_title,_positive,_cancel,_negative);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Resumable dialog: resume() loops over numbered states and keeps its views and sizes in fields,
 * because they must survive across the return at the wait.
 */
public static class ResumableSub_MsgBoxC extends BA.ResumableSub {
public ResumableSub_MsgBoxC(ir.zalnolix.animalsounds.xmsgbx parent,String _message,String _title,String _positive,String _cancel,String _negative) {
this.parent = parent;
this._message = _message;
this._title = _title;
this._positive = _positive;
this._cancel = _cancel;
this._negative = _negative;
}
ir.zalnolix.animalsounds.xmsgbx parent;
String _message;
String _title;
String _positive;
String _cancel;
String _negative;
B4XViewWrapper _box = null;
B4XViewWrapper _p = null;
int _ret = 0;
int _dw = 0;
int _dh = 0;
/**
 * Divisor of the activity width that gives the box width.
 */
double _dd = 0;
int _lft = 0;
int _rgt = 0;
/**
 * Box width in pixels, also used to place the buttons.
 */
double _larghezza = 0;
int _lbu2 = 0;
int _lbu3 = 0;
B4XViewWrapper _ttl = null;
B4XViewWrapper _mess = null;
B4XViewWrapper _bpositive = null;
B4XViewWrapper _bnegative = null;
B4XViewWrapper _bcancel = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into this loop. Only the wait (state 26) and
    // the two end states leave the method.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_box = new B4XViewWrapper();
_box = parent._xui.CreatePanel(ba,"Box");
_p = new B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"PanelMsgBox3");
_ret = (int) (0);
_dw = parent._act.getWidth();
_dh = parent._act.getHeight();
_dd = 1.4;
// Message label inset: 20dip on the left, 40dip off the total width, which leaves 20dip on each
// side.
_lft = parent.__c.DipToCurrent((int) (20));
_rgt = parent.__c.DipToCurrent((int) (40));
break;

case 1:
this.state = 4;
// Portrait orientation; both branches end with a divisor of 1.4.
if (_dw<_dh) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_dd = 1.4;
break;

case 4:
this.state = 5;
// Example, 1080px wide at density 1: box width 1080/1.4 = 771.4, so _lbu2 = (771.4-30)/2 = 370 and
// _lbu3 = (771.4-40)/3 = 243.
_larghezza = _dw/_dd;
// button widths for two and three buttons in a row
_lbu2 = (int) ((_larghezza-parent.__c.DipToCurrent((int) (30)))/(double)2);
_lbu3 = (int) ((_larghezza-parent.__c.DipToCurrent((int) (40)))/(double)3);
// translucent panel covering the whole activity
_p.setColor(parent._xui.Color_ARGB((int) (150),(int) (10),(int) (10),(int) (10)));
// The overlay spans 100%x by 100%y, so the box sits above the activity's other views.
parent._act.AddView((View)(_p.getObject()),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),parent.__c.PerXToCurrent((float) (100),ba),parent.__c.PerYToCurrent((float) (100),ba));
// box with rounded corners, centered on the screen
_box.setTag((Object)(""));
_box.SetColorAndBorder(parent._bkgcolor,parent.__c.DipToCurrent((int) (5)),parent._bdrcolor,parent.__c.DipToCurrent((int) (25)));
// The box is centred horizontally, placed 150dip above the vertical centre and made 285dip tall.
// The buttons at 220dip plus 50dip end inside it.
_p.AddView((View)(_box.getObject()),(int) (parent.__c.PerXToCurrent((float) (50),ba)-_larghezza/(double)2),(int) (parent.__c.PerYToCurrent((float) (50),ba)-parent.__c.DipToCurrent((int) (150))),(int) (_larghezza),parent.__c.DipToCurrent((int) (285)));
_ttl = new B4XViewWrapper();
_ttl = parent._createlabel(_title,true);
_box.AddView((View)(_ttl.getObject()),parent.__c.DipToCurrent((int) (20)),parent.__c.DipToCurrent((int) (6)),(int) (_larghezza-parent.__c.DipToCurrent((int) (40))),parent.__c.DipToCurrent((int) (50)));
_ttl.setTextColor(parent._ttlcolor);
// The label is added before sizing because _settextcustomsize fits the text to the label's height.
_ttl.setTextSize((float) (parent._settextcustomsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_ttl.getObject())),_ttl.getText())));
_mess = new B4XViewWrapper();
_mess = parent._createlabel(_message,false);
_box.AddView((View)(_mess.getObject()),_lft,parent.__c.DipToCurrent((int) (55)),(int) (_larghezza-_rgt),parent.__c.DipToCurrent((int) (155)));
_mess.setTextColor(parent._msgcolor);
_mess.setTextSize((float) (parent._settextcustomsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_mess.getObject())),_mess.getText())));
break;

case 5:
this.state = 14;
// Trimmed-empty captions mean "no button". Each of the three captions is checked the same way.
if ((_positive.trim().equals("") == false)) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
_bpositive = new B4XViewWrapper();
_bpositive = parent._createbutton(_positive,parent._respos);
// Positive button goes at the left, 10dip in, with the three-button width.
_box.AddView((View)(_bpositive.getObject()),parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (220)),_lbu3,parent.__c.DipToCurrent((int) (50)));
_bpositive.setTextSize((float) (parent._settextcustomsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_bpositive.getObject())),_bpositive.getText())));
break;

case 8:
this.state = 13;
// Positive is the only button, so it is moved to the box centre.
if (_negative.trim().equals("") && _cancel.trim().equals("")) { 
this.state = 10;
}
break;

case 10:
// only a positive button: center it
this.state = 13;
_bpositive.setLeft((int) (_box.getWidth()/2.0-_bpositive.getWidth()/2.0));
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 17;
if ((_negative.trim().equals("") == false)) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
_bnegative = new B4XViewWrapper();
_bnegative = parent._createbutton(_negative,parent._resneg);
// Negative button goes at the right edge: with the example numbers, left = 771.4 - 243 - 10 = 518.
_box.AddView((View)(_bnegative.getObject()),(int) (_larghezza-_lbu3-parent.__c.DipToCurrent((int) (10))),parent.__c.DipToCurrent((int) (220)),_lbu3,parent.__c.DipToCurrent((int) (50)));
_bnegative.setTextSize((float) (parent._settextcustomsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_bnegative.getObject())),_bnegative.getText())));
break;

case 17:
this.state = 26;
// A cancel caption jumps to state 19. Otherwise, if both positive and negative exist, state 25
// widens them into two halves.
if ((_cancel.trim().equals("") == false)) { 
this.state = 19;
break;
}
if ((_positive.trim().equals("") == false) && (_negative.trim().equals("") == false)) { 
this.state = 25;
}
break;

case 19:
this.state = 20;
_bcancel = new B4XViewWrapper();
_bcancel = parent._createbutton(_cancel,parent._rescan);
// Cancel sits in the middle slot: 20dip + _lbu3, which is 263 in the example.
_box.AddView((View)(_bcancel.getObject()),(int) (parent.__c.DipToCurrent((int) (20))+_lbu3),parent.__c.DipToCurrent((int) (220)),_lbu3,parent.__c.DipToCurrent((int) (50)));
_bcancel.setTextSize((float) (parent._settextcustomsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_bcancel.getObject())),_bcancel.getText())));
break;

case 20:
this.state = 23;
// With positive and cancel but no negative, cancel takes the right half and positive the left
// half.
if ((_positive.trim().equals("") == false) && (_negative.trim().equals("") == true)) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
_bpositive.setWidth(_lbu2);
// Example: 771.4 - 370 - 10 = 391, so the two 370px buttons leave a gap between 380 and 391.
_bcancel.setLeft((int) (_larghezza-_lbu2-parent.__c.DipToCurrent((int) (10))));
_bcancel.setWidth(_lbu2);
break;

case 23:
this.state = 26;
break;

case 25:
this.state = 26;
_bpositive.setWidth(_lbu2);
_bnegative.setLeft((int) (_larghezza-_lbu2-parent.__c.DipToCurrent((int) (10))));
_bnegative.setWidth(_lbu2);
break;

case 26:
this.state = -1;
// wait until one of the dialog buttons is clicked
Common.WaitFor("butmsgbox_click", ba, this, null);
// State 27 is set after WaitFor, so the resume triggered by the butmsgbox_click event continues
// with reading the result.
this.state = 27;
return;

case 27:
this.state = -1;
// Reads the clicked button's tag into _rett before the value is taken as the return result.
parent._butmsgbox_click();
_ret = parent._rett;
// Removing the overlay also removes the box and its buttons, because they are its children.
_p.RemoveViewFromParent();
Common.ReturnFromResumableSub(this, _ret);
return;

default:
break;
            }
        }
    
}
}
/**
 * Every button uses the event name ButMsgBox, which raises butmsgbox_click, the event the dialog
 * waits for.
 */
public B4XViewWrapper  _createbutton(String _caption,int _res_tag) throws Exception{
ButtonWrapper _but = new ButtonWrapper();
_but.Initialize(ba,"ButMsgBox");
// Captions are shown in upper case.
_but.setText(BA.ObjectToCharSequence(_caption.toUpperCase()));
_but.setTextColor(B4XViewWrapper.XUI.Color_White);
_but.setGravity(Gravity.CENTER);
_but.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// the tag holds the value returned when this button is clicked
_but.setTag((Object)(_res_tag));
_but.setBackground((android.graphics.drawable.Drawable)(_createstatelistdrawable2().getObject()));
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_but.getObject()));
}
/**
 * When the flag is true, the label gets the underline bitmap as its background, which marks it as
 * the title.
 */
public B4XViewWrapper  _createlabel(String _txt,boolean _ttl_true_false) throws Exception{
LabelWrapper _lbl = new LabelWrapper();
// used for the title and message labels
_lbl.Initialize(ba,"");
_lbl.setGravity(Gravity.CENTER);
_lbl.setSingleLine(false);
_lbl.setText(BA.ObjectToCharSequence(_txt));
if (_ttl_true_false) { 
_lbl.SetBackgroundImageNew((android.graphics.Bitmap)(_underline(_bkgcolor,B4XViewWrapper.XUI.Color_Blue).getObject()));
 }
_lbl.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbl.getObject()));
}
/**
 * The normal state is a top-to-bottom gradient from _but2color to _but1color. The pressed state
 * reverses the colours along a bottom-left to top-right direction. Both have 15dip corners.
 */
public StateListDrawable  _createstatelistdrawable2() throws Exception{
StateListDrawable _sd = null;
GradientDrawable _normal = null;
GradientDrawable _pressed = null;
_sd = new StateListDrawable();
_sd.Initialize();
_normal = new GradientDrawable();
_normal.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_but2color,_but1color});
_normal.setCornerRadius((float) (__c.DipToCurrent((int) (15))));
_pressed = new GradientDrawable();
_pressed.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BL_TR"),new int[]{_but1color,_but2color});
_pressed.setCornerRadius((float) (__c.DipToCurrent((int) (15))));
// The pressed state is added before the catch-all, because a state list uses the first state that
// matches.
_sd.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_pressed.getObject()));
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_normal.getObject()));
return _sd;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Finds the clicked button through Common.Sender and copies its tag onto the parent box. It then
 * converts the tag to an int in _rett.
 */
public String  _butmsgbox_click() throws Exception{
ButtonWrapper _but = null;
PanelWrapper _b = null;
_but = new ButtonWrapper();
_b = new PanelWrapper();
_but.setObject((Button)(Common.Sender(ba)));
_b.setObject((ViewGroup)(_but.getParent()));
// the clicked button's tag holds the dialog result
_b.setTag(_but.getTag());
_rett = (int)(BA.ObjectToNumber(_b.getTag()));
return "";
}
/**
 * Empty handler for touch events raised by the overlay panel under the PanelMsgBox3 event name.
 */
public String  _panelmsgbox3_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Finds a text size by binary refinement against the label's current height and returns it
 * truncated to an int. It changes the label's text size while it measures.
 */
public int  _settextcustomsize(LabelWrapper _lbl,String _mtxt) throws Exception{
float _step = 0;
int _heightneeded = 0;
int[] _padding = null;
int _paddingheight = 0;
float _changesize = 0;
// vertical padding plus half of the horizontal padding
_padding = _lbl.getPadding();
_paddingheight = (int) (_padding[(int) (1)]+_padding[(int) (3)]+_padding[(int) (0)]/(double)2+_padding[(int) (2)]/(double)2);
// Starts at size 10, and the first step equals that size.
_lbl.setTextSize((float) (10));
_step = _lbl.getTextSize();
_heightneeded = _mstringutils.MeasureMultilineTextHeight((TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_mtxt))+_paddingheight;
// halve the step each time and move the text size towards the largest size that fits the height
while (_step>0.5 || _heightneeded>_lbl.getHeight()) {
// Trace: the step goes 5, 2.5, 1.25, 0.625, 0.3125. Each pass measures the current size and then
// subtracts the step if the text is too tall, or adds it if it fits. For example, 10 fits, so 15;
// 15 is too tall, so 12.5; and so on. The loop stops only once the step is 0.5 or less and the
// last measure fitted.
_step = (float) (_step/(double)2);
_heightneeded = _mstringutils.MeasureMultilineTextHeight((TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_mtxt))+_paddingheight;
if (_heightneeded>_lbl.getHeight()) { 
_changesize = _lbl.getTextSize()-_step;
_lbl.setTextSize(_changesize);
 }else {
_changesize = _lbl.getTextSize()+_step;
_lbl.setTextSize(_changesize);
 }
 }
// Callers apply this truncated value, so the final size can be up to one unit below the one
// reached here.
return (int) (_lbl.getTextSize());
}
/**
 * Draws a thick blue line along the bottom edge of an off-screen 300x198dip panel and returns it
 * as a bitmap. _createlabel then stretches that bitmap behind the title.
 */
public B4XViewWrapper.B4XBitmapWrapper  _underline(int _backcolor,int _linecolor) throws Exception{
B4XCanvas _c = null;
B4XViewWrapper _xpnl = null;
B4XViewWrapper.B4XBitmapWrapper _b = null;
_c = new B4XCanvas();
_xpnl = new B4XViewWrapper();
_xpnl = _xui.CreatePanel(ba,"");
// The width and height of 300dip by 198dip set the canvas size; the line is drawn at y = 198dip.
_xpnl.SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (198)),__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (198)));
_c.Initialize(_xpnl);
// The stroke is centred on the bottom edge, so only about half of its 10dip width falls inside the
// bitmap.
_c.DrawLine((float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (198))),(float) (__c.DipToCurrent((int) (300))),(float) (__c.DipToCurrent((int) (198))),_linecolor,(float) (__c.DipToCurrent((int) (10))));
_b = new B4XViewWrapper.B4XBitmapWrapper();
_b = _c.CreateBitmap();
// The canvas is released after the bitmap is created, and the returned bitmap is kept.
_c.Release();
return _b;
}
}
