/*
 * Android view that draws a treemap of MapCell items and shows a price callout for a tapped cell.
 * A squarified layout sets every cell's rectangle once both the items and the view size are known,
 * whichever of setMappableItems or onSizeChanged comes last. Taps go through a GestureDetector:
 * onSingleTapUp stores the touch point and toggles the selected cell, then requests a redraw.
 * onDraw fills and outlines each cell, draws its label, and finally draws the highlight and
 * callout for the selected cell, anchored at the stored touch point.
 */
package cn.ixrelor.quote.chart.treemap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.ixrelor.quote.chart.treemap.model.MapCell;
import cn.ixrelor.quote.chart.treemap.model.Rect2;
import cn.ixrelor.quote.chart.treemap.model.TreeNode;
import cn.ixrelor.quote.indicator.DensityUtil;
import cn.ixrelor.quote.indicator.MathUtil;

public class MapLayoutView extends View {

    /**
     * Applied to strokePaint only in init; drawTooltip reads the current value to inset the
     * highlight and callout by half of it, using integer division (6 gives 3).
     */
    public int strokeWidth = 6;
    private Paint fillPaint, strokePaint, textPaint;

    private AbstractMapLayout layout;
    private TreeNode[] items;

    /**
     * Fill colours chosen by isUpMode; the selected variants paint the highlighted cell.
     */
    public int upColor = Color.parseColor("#e34954");
    public int upSelectedColor = Color.parseColor("#922e2e");
    public int downColor = Color.parseColor("#4a78f4");
    public int downSelectedColor = Color.parseColor("#396389");
    /**
     * Also decides whether the callout's change text gets a leading minus sign.
     */
    public boolean isUpMode = true;

    public MapLayoutView(Context context) {
        super(context);
        init(null);
    }

    public MapLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MapLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Installs the squarified layout and builds the white outline and label paints used on every
     * draw.
     */
    private void init(AttributeSet attrs) {
        layout = new SquarifiedLayout();

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        // text
        textPaint = getTextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.dpToPx(getContext(), 12));
    }

    /**
     * Clears the selection because the old cell may not be among the new items; lays out now only
     * if the size is already known, otherwise onSizeChanged does it.
     */
    public void setMappableItems(TreeNode[] items){
        this.items = items;
        selected       = null;

        if (bounds!=null)
        layout.layout(this.items, bounds);

        this.postInvalidate();
    }

    private Rect2 bounds = null;
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are recorded even without items, so setMappableItems can lay out later ones.
        this.bounds = new Rect2(0, 0, w, h);
        if (items==null || items.length==0) return ;
        layout.layout(items, bounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // fillPaint is rebuilt on each draw so a change to isUpMode or the colours shows on the
        // next frame.
        if (items==null || items.length==0) return ;

        fillPaint = new Paint();
        if (isUpMode)
        fillPaint.setColor(upColor);
        else
        fillPaint.setColor(downColor);

        fillPaint.setStyle(Paint.Style.FILL);

        // Draw items
        for(int i=0; i<items.length; i++){
            // Every item must be a MapCell, or this cast throws ClassCastException.
            MapCell cell = (MapCell) items[i];

            drawCell(canvas, cell.getBounds());
            drawLabel(canvas, cell.getLabel(), cell.getBounds());
        }

        // Drawn last so the highlight and callout sit on top of all cells.
        drawTooltip(canvas);

    }

    private void drawCell(Canvas canvas, RectF rect){
        canvas.drawRect(rect, fillPaint);
        canvas.drawRect(rect, strokePaint);
    }

    private void drawLabel(Canvas canvas, String label, RectF rect){
        // Cells narrower than six times the 12dp text size get 8dp labels; the text sits 2px from
        // the left and 10px above the bottom edge.
        float _minW = DensityUtil.dpToPx(getContext(), 12) * 6;
        if (rect.width() < _minW){
            textPaint.setTextSize(DensityUtil.dpToPx(getContext(), 8));
        }else{
            textPaint.setTextSize(DensityUtil.dpToPx(getContext(), 12));
        }

        canvas.drawText(label, rect.left + 2, rect.bottom - 10, textPaint);
    }

    /**
     * Set by onSingleTapUp and used by drawTooltip to anchor the callout.
     */
    float touchX, touchY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true claims the whole touch stream, so the detector receives the later events
        // it needs to recognise a tap.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Cell currently highlighted, or null when nothing is selected.
     */
    MapCell selected  = null;

    /**
     * Picks the first cell containing the tap. Tapping the selected cell again clears the
     * selection, and a tap outside every cell leaves it unchanged.
     */
    private void selectAt(MotionEvent event){
        if (items==null || items.length==0) return ;

        for(int i=0; i<items.length; i++){
            MapCell cell = (MapCell) items[i];
            if (cell.getBounds().contains(event.getX(), event.getY())){

                if (selected!=null && selected == cell){
                    selected = null;
                }else {
                    selected = cell;
                }
                break;
            }
        }

        postInvalidate();
    }


    /**
     * Counts the characters after the decimal point in each string and returns the larger count;
     * for example "12.345" gives 6 - 2 - 1 = 3. An exception, such as from a null string, leaves
     * the default of 2.
     */
    public int decimalPlaces(String num1,String num2){
        int places = 2;
        try {
            int num1Places  = num1.length()-num1.indexOf(".")-1;
            int num2Places  = num2.length()-num2.indexOf(".")-1;
            places = Math.max(num1Places,num2Places);
        }catch (Exception e){

        }
        return places;
    }

    public void drawTooltip(Canvas canvas){
        if (selected==null) return ;

        Paint _fillPaint = new Paint();
        if (isUpMode)
        _fillPaint.setColor(upSelectedColor);
        else
        _fillPaint.setColor(downSelectedColor);
        _fillPaint.setStyle(Paint.Style.FILL);

        // Inset by half the stroke so the white cell border stays visible around the highlight.
        canvas.drawRect(new RectF(selected.getBounds().left + this.strokeWidth / 2, selected.getBounds().top + this.strokeWidth / 2,
                selected.getBounds().right - this.strokeWidth / 2, selected.getBounds().bottom - this.strokeWidth / 2), _fillPaint);

        // text
        this.drawLabel(canvas, selected.getLabel(), selected.getBounds());

        Paint _pricePaint = getTextPaint();
        _pricePaint.setColor(Color.WHITE);
        _pricePaint.setTextSize(DensityUtil.dpToPx(getContext(), 12));

        // Room for three text lines, each 12dp plus 10px, plus 5px.
        float calloutHeight = (DensityUtil.dpToPx(getContext(), 12) + 10) * 3 + 5;
        // Shows the change percent and the price difference, formatted with as many decimals as
        // the more precise of the two prices.
        String changeText = (isUpMode ? "" : "-" ) + selected.changePercent +"%" + "  " + MathUtil.formatWithoutGrouping(selected.lastPrice-selected.prevPrice,decimalPlaces(String.valueOf(selected.lastPrice),String.valueOf(selected.prevPrice)));
        // Wide enough for the label or the change text, whichever measures wider, plus 40px
        // padding.
        float calloutWidth = Math.max(_pricePaint.measureText(selected.getLabel()), _pricePaint.measureText(changeText)) + 40;

        // Centres the callout on the tap and places it 20px above the tap.
        float _left = touchX - calloutWidth / 2 + this.strokeWidth/2;
        float _right = touchX + calloutWidth / 2 - this.strokeWidth/2;
        float _top = touchY - 20 - calloutHeight + this.strokeWidth/2;
        float _bottom = touchY - 20 - this.strokeWidth/2;

        // Shifts the box back inside the view when it overflows; the right and bottom checks run
        // after the left and top ones, so those edges win when the view is smaller than the box.
        if(_left < 0) {
            _left = 0;
            _right = calloutWidth - this.strokeWidth;
        }
        if(_right > getWidth()) {
            _left = getWidth() - calloutWidth + this.strokeWidth/2;
            _right = getWidth() - this.strokeWidth/2;
        }

        if(_top < 0) {
            _top = 0;
            _bottom = calloutHeight;
        }
        if(_bottom > getHeight()) {
            _top = getHeight() - calloutHeight;
            _bottom = getHeight();
        }


        Paint calloutPaint = new Paint();
        calloutPaint.setColor(Color.parseColor("#313131"));
        calloutPaint.setStyle(Paint.Style.FILL);

        canvas.drawRect(new RectF(_left, _top, _right, _bottom), calloutPaint);

        // A triangle 20px wide and about 13px tall under the callout, pointing down toward the
        // tap.
        Path arrow = new Path();
        float center = ( _left + _right ) / 2f;
        arrow.moveTo(center - 10, _bottom);
        arrow.lineTo(center + 10,  _bottom);
        arrow.lineTo(center,  _bottom + 13.333333f);
        arrow.close();
        canvas.drawPath(arrow, calloutPaint);

        // The three lines (label, last price, change text) are centred across the callout, with
        // baselines 12dp plus 8px apart.
        canvas.drawText(
                selected.getLabel(),
                _left + ( ( calloutWidth - _pricePaint.measureText(selected.getLabel()) ) / 2f    ),
                _top + 4 + DensityUtil.dpToPx(getContext(), 12),
                _pricePaint
                );

        canvas.drawText(
                selected.lastPrice+"",
                _left + ( ( calloutWidth - _pricePaint.measureText(selected.lastPrice+"") ) / 2f    ),
                _top + 4 + DensityUtil.dpToPx(getContext(), 12) + 8 + DensityUtil.dpToPx(getContext(), 12),
                _pricePaint
                );

        canvas.drawText(
                changeText,
                _left + ( ( calloutWidth - _pricePaint.measureText(changeText) ) / 2f    ),
                _top + 4 + DensityUtil.dpToPx(getContext(), 12) + 8 + DensityUtil.dpToPx(getContext(), 12) + 8 + DensityUtil.dpToPx(getContext(), 12),
                _pricePaint
        );


        // Blue triangle in the top-right corner, 15dp on each side, showing the cell's index in
        // 8dp text.
        float chWidth = DensityUtil.dpToPx(getContext(), 15);

        Path hitPath = new Path();
        hitPath.moveTo(_right - chWidth, _top);
        hitPath.lineTo(_right, _top);
        hitPath.lineTo(_right, _top + chWidth);
        hitPath.close();

        calloutPaint.setColor(Color.parseColor("#4595E6"));
        canvas.drawPath(hitPath, calloutPaint);

        _pricePaint.setTextSize(DensityUtil.dpToPx(getContext(), 8));
        String idx = String.valueOf(selected.getIndex());
        canvas.drawText(
                idx,
                _right -  chWidth / 2f,
                _top + chWidth / 2f,
                _pricePaint
        );

    }


    /**
     * Only onSingleTapUp does work; the other overrides return the default results.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {

            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            touchX = e.getX();
            touchY = e.getY();
            selectAt(e);

            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };

    /**
     * Field initialisers run after the View constructor, so getContext already returns the view's
     * context here.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);

    /**
     * Returns a new anti-aliased paint on every call, so the callout's size and colour changes
     * never touch the label paint.
     */
    public Paint getTextPaint() {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        return textPaint;
    }

}
