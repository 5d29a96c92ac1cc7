/*
 * Custom View that draws one reply line of text on a canvas: either the plain content followed by
 * a timestamp, or, when the reply carries one of two deleter labels, a deletion notice. That
 * notice is built from the content up to its first "被", a colored label badge, the fixed tail
 * "删除。" and the timestamp. onMeasure does all layout: it wraps text with getBreakLineText and
 * stores the line lists and the rects for content, badge, tail and time in fields. Each piece
 * flows onto the end of the previous line when it fits and onto a new row otherwise. onDraw then
 * paints from those fields without measuring again, so setData requests a new layout as well as a
 * redraw.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.welnotor.android.entity.LawyerReply;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.httputil.CommonUtil;

import java.util.ArrayList;

public class ConsultOneDeleteShowItem extends View{

    private Context mContext;

    /**
     * Reply shown by the view; while it or its content is null, the view measures to zero height
     * and draws nothing.
     */
    private LawyerReply mData=null;

    /**
     * Spacing values below are dp amounts converted to pixels once in init; paddingTop is used
     * both above the content and as the bottom margin added to the measured height.
     */
    private int paddingTop=0;
    private int paddingLeft=0;
    private int timeMarginLeft=0;

    private int contentTextSize=0;
    private int identityTextSize=0;
    private int timeTextSize=0;

    /**
     * Badge box for the deleter label; it starts as an origin-based size from getDelIdentityRect
     * and is replaced in onMeasure by its placed position.
     */
    private Rect deleteIconRect=null;
    /**
     * Placed box of the timestamp text; drawItem uses its left and top to position the time.
     */
    private Rect delLayoutRect=null;

    /**
     * Box of the wrapped content; its right edge is the width of the last line only, because the
     * next piece continues on that line.
     */
    private Rect contentRect=null;
    private Rect tailRect=null;

    private Paint mPaint=null;

    private int idetityIconPadding=0;

    private int lineSpace=0;

    /**
     * Wrapped lines for the content and for the tail text, filled in onMeasure and read by
     * drawItem.
     */
    private ArrayList<String> contentList=null;
    private ArrayList<String> tailLines=null;

    public ConsultOneDeleteShowItem(Context context) {
        super(context);
        init(context);
    }

    public ConsultOneDeleteShowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConsultOneDeleteShowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        paddingTop = CommonUtil.dip2px(mContext, 10);
        paddingLeft = CommonUtil.dip2px(mContext, 5);
        timeMarginLeft = CommonUtil.dip2px(mContext, 15);
        contentTextSize = CommonUtil.dip2px(mContext, 14);
        identityTextSize = CommonUtil.dip2px(mContext,9);
        idetityIconPadding = CommonUtil.dip2px(mContext,5);
        timeTextSize = CommonUtil.dip2px(mContext,11);
        lineSpace=CommonUtil.dip2px(mContext,10);

        // One shared Paint whose size and color are reset before each measure or draw step, since
        // every step changes them.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken straight from the spec whatever its mode, so the view fills the width
        // offered; the height comes from the laid-out rects.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if(mData!=null&&mData.getContent()!=null ){

            mPaint.setTextSize(contentTextSize);
            //delete content
            String deleteContent=mData.getContent();
            try {
                // Keeps the content up to and including the first "被", e.g. "abc被xyz" gives
                // "abc被"; when the character is missing, indexOf gives -1 and the substring is
                // empty rather than an exception.
                deleteContent=mData.getContent().substring(0,mData.getContent().indexOf("被")+1);
            }catch (Exception e){
                e.printStackTrace();
            }


            // Only these two labels switch to the deletion layout; any other deleter value, null
            // included, takes the plain branch below.
            if(TextUtils.equals(mData.getDeleteUser(),"楼主")||TextUtils.equals(mData.getDeleteUser(),"服务方")){
                //已删除
                deleteIconRect=getDelIdentityRect(mData.getDeleteUser());
                //计算删除者内容高度
                contentList = getBreakLineText(width,width,deleteContent,contentTextSize);
                int textWidth= (int) Math.ceil(mPaint.measureText(contentList.get(contentList.size()-1)));
                // Height sums n text rows and n-1 gaps; e.g. two lines with text size 14 and
                // spacing 10 pixels give bottom 14*2+10*1+paddingTop, that is 38+paddingTop.
                contentRect =new Rect(0,paddingTop,textWidth,
                        (contentTextSize*contentList.size())+lineSpace*(contentList.size()-1)+paddingTop);

                int contentRectRight = contentRect.right;
                // Top of the last content line, where an inline badge or tail aligns.
                int contentRectTop=contentRect.bottom-contentTextSize;

                //身份框
                if(deleteIconRect!=null){
                    // The badge goes inline after the last line only if a strictly positive gap
                    // remains; otherwise it starts a new row lineSpace below the content.
                    if(width-contentRect.right-idetityIconPadding-deleteIconRect.width()>0){
                        deleteIconRect=new Rect(contentRect.right+idetityIconPadding,
                                contentRect.bottom-contentTextSize,
                                contentRect.right+idetityIconPadding+deleteIconRect.width(),
                                contentRect.bottom-contentTextSize+deleteIconRect.height());
                    }else{
                        deleteIconRect=new Rect(0,
                                contentRect.bottom+lineSpace,
                                paddingLeft+deleteIconRect.width(),
                                contentRect.bottom+lineSpace+deleteIconRect.height());
                    }
                    // From here on the badge, not the text, is the piece the tail follows.
                    contentRectRight  = deleteIconRect.right;
                    contentRectTop=deleteIconRect.top;
                }

                //屏幕剩余宽度
                int spareWidth = width-contentRectRight;
                //身份框剩余空间
                int spareIdentityWidth = spareWidth-idetityIconPadding;
                //剩余宽计算时间
                int spareTimeWidth = width-paddingLeft;
                //删除词条
                tailLines = getBreakLineText(spareIdentityWidth-paddingLeft>0?spareIdentityWidth-paddingLeft:width-paddingLeft*2,width-paddingLeft*2,"删除。",contentTextSize);

                // The tail was wrapped with its first line limited to the room left after the
                // badge gap and paddingLeft, falling back to the full width minus both paddings
                // when that room is not positive; its last line's width sets the tail's right
                // edge.
                int lastLineLength = (int) Math.ceil(mPaint.measureText(tailLines.get(tailLines.size() - 1)));
                //剩余宽度
                if(spareWidth-idetityIconPadding-paddingLeft>0){
                    // An inline tail starts after the badge gap on the badge's row; a multi-line
                    // tail ends at paddingLeft plus its last line, because drawText starts wrapped
                    // lines at paddingLeft, while a single line ends at its start plus its width.
                    tailRect =new Rect(contentRectRight+idetityIconPadding,contentRectTop,
                            tailLines.size()>1?(lastLineLength+paddingLeft):lastLineLength+(contentRectRight+idetityIconPadding),
                            contentTextSize*tailLines.size()+(lineSpace*(tailLines.size()-1))+contentRectTop);

                }else {
                    // Without room the tail starts a row below the badge and is sized as one line;
                    // deleteIconRect is non-null here because getDelIdentityRect returns a box for
                    // both labels that reach this branch.
                    tailRect=new Rect(0,deleteIconRect.bottom+lineSpace,
                            lastLineLength,
                            deleteIconRect.bottom+contentTextSize+lineSpace);
                }

                //时间
                mPaint.setTextSize(timeTextSize);
                // A zero time shows as an empty string, so only timeMarginLeft remains in
                // timeWidth.
                String consult_time1=mData.getTime()!=0?DateUtil.getConsultTime(mData.getTime()):"";
                int timeWidth= (int) (timeMarginLeft+mPaint.measureText(consult_time1));
                //不需要换行
                if(spareTimeWidth-tailRect.right-timeWidth>0){
                    delLayoutRect=new Rect(tailRect.right+timeMarginLeft,tailRect.bottom-contentTextSize,
                            tailRect.right+timeWidth,tailRect.bottom);
                }else{
                    // Wrapped time starts flush left, and its box width leaves out the margin that
                    // only separates it from inline text.
                    delLayoutRect=new Rect(0,tailRect.bottom+lineSpace,
                            timeWidth-timeMarginLeft,tailRect.bottom+lineSpace+contentTextSize);
                }
                // Bottom padding mirrors paddingTop.
                height=delLayoutRect.bottom+paddingTop;

            }else{
                //计算删除者内容高度
                contentList = getBreakLineText(width,width,mData.getContent(),contentTextSize);
                // Content made only of "\r\n" separators splits into no pieces, so an empty line
                // is added to keep the last-line lookup below from reading an empty list.
                if(contentList.isEmpty()) contentList.add("");
                int textWidth= (int) Math.ceil(mPaint.measureText(contentList.get(contentList.size()-1)));
                contentRect=new Rect(0,paddingTop,textWidth,
                        (contentTextSize*contentList.size())+lineSpace*(contentList.size()-1)+paddingTop);

                //剩余宽度
                int spare= width-paddingLeft-contentRect.right;
                mPaint.setTextSize(timeTextSize);
                String consult_time1=mData.getTime()!=0?DateUtil.getConsultTime(mData.getTime()):"";
                int timeWidth= (int) (timeMarginLeft+mPaint.measureText(consult_time1));
                //不需要换行
                if(spare-timeWidth>0){
                    delLayoutRect= new Rect(contentRect.right+timeMarginLeft,contentRect.bottom-contentTextSize,contentRect.right+timeWidth,contentRect.bottom);
                }else{//需要换行
                    delLayoutRect = new Rect(0,contentRect.bottom+lineSpace,timeWidth-timeMarginLeft,contentRect.bottom+lineSpace+contentTextSize);
                }
                height = paddingTop+delLayoutRect.bottom;
            }
        }
        // With no data the height is 0, so the view takes no vertical space.
        setMeasuredDimension(width,height);
    }


    /**
     * Maps flag "1" to the narrow 22x12dp box and "0" to the wide 30x12dp box, and anything else,
     * empty or null included, to null.
     */
    private Rect getIdentityRect(String flag){
        if(TextUtils.isEmpty(flag)) return null;
        if(TextUtils.equals(flag,"1")){
            return new Rect(0,0,CommonUtil.dip2px(mContext,22),CommonUtil.dip2px(mContext,12));
        }else if(TextUtils.equals(flag,"0")){
            return new Rect(0,0,CommonUtil.dip2px(mContext,30),CommonUtil.dip2px(mContext,12));
        }
        return null;
    }

    /**
     * The box sizes must match the badge text drawn in drawItem: the narrower box holds the
     * two-character label and the wider one the three-character label.
     */
    private Rect getDelIdentityRect(String flag){
        if(TextUtils.isEmpty(flag)) return null;
        if(TextUtils.equals(flag,"楼主")){
            return new Rect(0,0,CommonUtil.dip2px(mContext,22),CommonUtil.dip2px(mContext,12));
        }else if(TextUtils.equals(flag,"服务方")){
            return new Rect(0,0,CommonUtil.dip2px(mContext,30),CommonUtil.dip2px(mContext,12));
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawItem(canvas);
    }

    private void drawItem(Canvas canvas){
        // nothing was measured without content
        if(mData==null||mData.getContent()==null) return;

        // onDraw reuses contentList, contentRect, tailLines, tailRect and delLayoutRect exactly as
        // onMeasure computed them. Drawing before a measure with the same data would use stale or
        // null rects.
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setTextSize(contentTextSize);
        // Content lines are drawn first in the dark text color for both layouts.
        drawText(canvas,mPaint,contentList,contentRect);
        if(TextUtils.equals(mData.getDeleteUser(),"楼主")||TextUtils.equals(mData.getDeleteUser(),"服务方")){

            // Orange for the first label, blue for the other; this color fills the badge
            // background.
            if(TextUtils.equals(mData.getDeleteUser(),"楼主")){
                mPaint.setColor(Color.parseColor("#ff851e"));
            }else{
                mPaint.setColor(Color.parseColor("#0099e6"));
            }
            mPaint.setTextSize(contentTextSize);
            //身份标记
            if(deleteIconRect!=null){

                int id=canvas.save();
                // The badge box was placed at a text line's top; shifting it down by half the
                // height difference centers it in the line, e.g. 14-pixel text and a 12-pixel
                // badge move it 1 pixel. The save and restoreToCount pair keeps this shift off the
                // tail and time drawn afterward.
                canvas.translate(0,(contentTextSize-deleteIconRect.height())/2);
                RectF rectF=new RectF(deleteIconRect.left,deleteIconRect.top,deleteIconRect.right,deleteIconRect.bottom);
                canvas.drawRoundRect(rectF,4,4,mPaint);

                mPaint.setColor(Color.parseColor("#ffffff"));
                mPaint.setTextSize(identityTextSize);

                Rect textRect=new Rect();
                String text=TextUtils.equals(mData.getDeleteUser(),"楼主")?"楼主":"服务方";
                mPaint.getTextBounds(text,0,text.length(),textRect);
                // Centers the label horizontally; vertically, subtracting the bounds' top, which
                // is negative above the baseline, turns the centered glyph box's top into a
                // baseline.
                canvas.drawText(text,deleteIconRect.left+(deleteIconRect.width()-textRect.width())/2,
                        deleteIconRect.top+(deleteIconRect.height()-textRect.height())/2-textRect.top,mPaint);
                canvas.restoreToCount(id);
            }

            //删除词条剩余内容
            mPaint.setColor(Color.parseColor("#333333"));
            mPaint.setTextSize(contentTextSize);
            // The tail reuses the content size and dark color reset above, since the badge
            // switched both.
            drawText(canvas,mPaint,tailLines,tailRect);

            mPaint.setColor(Color.parseColor("#666666"));
            mPaint.setTextSize(timeTextSize);
            Rect timeTextRect=new Rect();
            String consult_time=mData.getTime()!=0?DateUtil.getConsultTime(mData.getTime()):"";
            mPaint.getTextBounds(consult_time,0,consult_time.length(),timeTextRect);
            // The baseline centers the smaller time text in the content-line-tall box: top plus
            // half the size difference plus the time size, raised by the glyph descent held in the
            // bounds' bottom.
            canvas.drawText(consult_time,delLayoutRect.left,
                    delLayoutRect.top+(contentTextSize-timeTextSize)/2+timeTextSize-timeTextRect.bottom,mPaint);

        }else {

            mPaint.setColor(Color.parseColor("#666666"));
            mPaint.setTextSize(timeTextSize);
            Rect timeTextRect=new Rect();
            String consult_time=mData.getTime()!=0?DateUtil.getConsultTime(mData.getTime()):"";
            mPaint.getTextBounds(consult_time,0,consult_time.length(),timeTextRect);
            // Same time placement as the deletion branch, after the plain content only.
            canvas.drawText(consult_time,delLayoutRect.left,
                    delLayoutRect.top+(contentTextSize-timeTextSize)/2+timeTextSize-timeTextRect.bottom,mPaint);
        }
    }

    private void drawText(Canvas canvas,Paint mPaint,ArrayList<String> paintData,Rect rect){
        // The first line starts at rect.left so it can continue after earlier pieces; every later
        // line starts at paddingLeft and steps down by one text size plus lineSpace.
        for(int i = 0; i < paintData.size(); i++){
            Rect r =new Rect();
            if(i==0){
                mPaint.getTextBounds(paintData.get(0),0,paintData.get(0).length(),r);
                canvas.drawText(paintData.get(0),rect.left,rect.top+contentTextSize-r.bottom,mPaint);
            }else{
                canvas.drawText(paintData.get(i),paddingLeft,rect.top+(lineSpace*i)+
                        (contentTextSize*i)+contentTextSize-r.bottom,mPaint);
            }
        }
    }


    /**
     * set data
     * @param data data
     */
    public void setData(final LawyerReply data){
        // requestLayout is needed because every rect drawItem uses is rebuilt only in onMeasure;
        // invalidate then repaints with them.
        mData = data;
        requestLayout();
        invalidate();
    }

    private int getColorByIdentity(String identityTag){
        // Returns blue only for tag "0"; any other value, empty or null included, gives orange.
        if(!TextUtils.isEmpty(identityTag)&&identityTag.equals("0")){
            return Color.parseColor("#0099e6");
        }
        return Color.parseColor("#ff851e");
    }


    /**
     * Wraps text to pixel widths using a separate Paint set to the given size.
     */
    private ArrayList<String> getBreakLineText(int firstLineWidth, int rightLineWidth,String text, float textSize) {
        int lineLength;
        Paint mTextPaint=new Paint();
        mTextPaint.setTextSize(textSize);
        ArrayList<String> allLine = new ArrayList<String>();
        // Splits only on "\r\n", and String.split drops trailing empty pieces, e.g. "ab\r\ncd\r\n"
        // gives "ab" and "cd".
        String[] strContent = text.split("\r\n");

        for(int j = 0; j < strContent.length; ++j) {
            String content=strContent[j];
            // Only the first piece uses firstLineWidth, so its first line can continue after
            // earlier content; later pieces and all continuation lines use rightLineWidth.
            if(j == 0) {
                lineLength = mTextPaint.breakText(content, true, firstLineWidth, null);
            } else {
                lineLength = mTextPaint.breakText(content, true, rightLineWidth, null);
            }

            String rest=content.substring(lineLength, content.length());

            // Each piece adds its first line even when empty, so blank lines between separators
            // are kept.
            allLine.add(content.substring(0, lineLength));

            while(true) {
                int rightLineLength = mTextPaint.breakText(rest, true, rightLineWidth, null);

                // The loop ends when breakText fits no more characters, which happens once rest is
                // empty.
                if(rightLineLength == 0) {
                    break;
                }

                allLine.add(rest.substring(0, rightLineLength));

                rest = rest.substring(rightLineLength, rest.length());
            }
        }
        return  allLine;
    }


}
