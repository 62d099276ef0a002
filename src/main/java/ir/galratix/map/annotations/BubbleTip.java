/*
 * Draws a text bubble as a bitmap and shows it as an icon in a symbol layer over a one-point
 * GeoJSON source at the options' position. The constructor validates the options, adds the source
 * and icons, and configures the layer. The layer itself reaches the map later through addSource.
 * With icons enabled, one mirrored variant is rendered per FaceState, and expressions pick the
 * icon and anchor from the feature's FaceState property. IconStateUpdater rewrites that property
 * on camera moves so the bubble faces away from nearby viewport edges.
 */
package ir.galratix.map.annotations;

import static ir.galratix.map.internal.NativeExpression.get;
import static ir.galratix.map.internal.NativeExpression.literal;
import static ir.galratix.map.internal.NativeExpression.match;
import static ir.galratix.map.internal.NativeExpression.stop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

import ir.galratix.map.Config;
import ir.galratix.map.DaalMap;
import ir.galratix.map.MapAccessor;
import ir.galratix.map.annotations.BubbleTipOptions.Anchor;
import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.internal.NativeExpression.Stop;
import ir.galratix.map.internal.NativeGeoJsonSource;
import ir.galratix.map.internal.NativeLatLng;
import ir.galratix.map.internal.NativeMap;
import ir.galratix.map.internal.NativeProperty;
import ir.galratix.map.internal.NativePropertyValues;
import ir.galratix.map.internal.NativeSymbolLayer;

import java.util.ArrayList;
import java.util.List;

public class BubbleTip extends Annotation implements DaalMap.OnCameraMoveListener {

    private NativeSymbolLayer symbolLayer;
    private final BubbleTipOptions options;
    private boolean iconsEnabled = true;
    private int width;
    private int height;
    private List<String> iconIds;
    private IconStateUpdater iconStateUpdater;
    private NativeMap coreMap;
    private DaalMap map2;
    private int id;
    private static int instanceCount;

    /**
     * Mirrors the bubble for a FaceState by scaling by plus or minus 1 about the bitmap centre.
     * The constructor halves the padded size it is given, so halfWidth and halfHeight end up as
     * the pivot at width/2 and height/2.
     */
    private class Transformer {
        private BubbleTipOptions.Anchor anchor;
        private float halfWidth;
        private float halfHeight;

        Transformer(float halfWidth, float halfHeight, BubbleTipOptions.Anchor anchor) {
            this.anchor = anchor;
            this.halfWidth = halfWidth / 2;
            this.halfHeight = halfHeight / 2;
        }

        private Matrix getScaleMatrix(FaceState faceState) {
            Matrix matrix = new Matrix();
            int[] scale = getScale(faceState);
            matrix.setScale(scale[0], scale[1], halfWidth, halfHeight);
            return matrix;
        }

        /**
         * Returns the shape's anchor mirrored by the same scale signs. For example, BOTTOM with
         * scale (1, -1) becomes TOP, so after a vertical flip the arrow tip still sits on the
         * position.
         */
        private Anchor getAnchorForFace(FaceState faceState, Anchor anchor) {
            int[] scale = getScale(faceState);
            return anchor.resolve(scale[0], scale[1]);
        }

        /**
         * Maps a single (x, y) pair through the face's scale matrix, because the two-float
         * destination makes mapPoints transform exactly one point.
         */
        private float[] mapPoints(float[] points, FaceState faceState) {
            float[] pts = new float[2];
            Matrix matrix = getScaleMatrix(faceState);
            matrix.mapPoints(pts, points);
            return pts;
        }

        /**
         * The scale is the face anchor's offsets times the shape anchor's offsets, with a zero
         * shape offset treated as 1 so it doesn't collapse an axis. With the default BOTTOM (0,
         * -1): face TOP_RIGHT, whose anchor is BOTTOM_LEFT (-1, -1), gives (-1, 1), a horizontal
         * flip. Face BOTTOM_LEFT, whose anchor is TOP_RIGHT (1, 1), gives (1, -1), a vertical
         * flip.
         */
        private int[] getScale(FaceState faceState) {
            int x = anchor.getXOffset() == 0 ? 1 : anchor.getXOffset();
            int y = anchor.getYOffset() == 0 ? 1 : anchor.getYOffset();
            Anchor anchor = faceState.getAnchor();
            return new int[] {anchor.getXOffset() * x, anchor.getYOffset() * y};
        }

        public Path transformPath(Path path, FaceState faceState) {
            Path resultPath = new Path();
            path.transform(getScaleMatrix(faceState), resultPath);
            return resultPath;
        }
    }


    BubbleTip(BubbleTipOptions options, DaalMap map) {
        super(map);
        // The counter is incremented before it is read, so the first bubble gets id 1. The id
        // prefixes every image, source and layer name.
        instanceCount++;
        this.id = instanceCount;
        this.map2 = map;
        this.iconIds = new ArrayList<>();
        this.coreMap = MapAccessor.getCoreMap(map);
        this.options = options;
        validate(options);
        setup();
    }

    /**
     * Fills and then strokes the outline so the stroke lies on top. The paint centres the text
     * horizontally, and the baseline is shifted by -(ascent + descent) / 2 to centre it
     * vertically. For example, ascent -20 and descent 5 move it down by 7.5.
     */
    private Bitmap renderBubble(Path path, float[] textPositionAjustedForAnchor, Paint paint) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawPath(path, createFillPaint());
        canvas.drawPath(path, createStrokePaint());
        canvas.drawText(options.getText(), textPositionAjustedForAnchor[0],
                textPositionAjustedForAnchor[1] - ((paint.descent() + paint.ascent()) / 2), paint);
        return result;
    }

    /**
     * The text position is mirrored together with the path, so it stays inside the bubble body
     * after a flip.
     */
    private Bitmap renderBubbleForFace(Path path, float[] textPosition, Paint paint,
            Transformer transformer, BubbleTip.FaceState faceState) {
        return renderBubble(transformer.transformPath(path, faceState),
                transformer.mapPoints(textPosition, faceState),
                paint);
    }

    private Rect measureText(Paint paint) {
        final String text = options.getText();
        Rect result = new Rect();
        paint.getTextBounds(text, 0, text.length(), result);
        return result;
    }

    /**
     * Registers the bitmap under a per-face name and records that name for onRemoved. The bitmap
     * is recycled right after addImage, so it must not be drawn with again.
     */
    private String addIcon(Bitmap icon, FaceState faceState) {
        String iconName = iconName(faceState);
        iconIds.add(iconName);
        coreMap.addImage(iconName, icon);
        icon.recycle();
        return iconName;
    }

    /**
     * With a null face, which is the single-icon mode, the name ends in "null", as in
     * BubbleTip_1_icon_null.
     */
    private String iconName(FaceState faceState) {
        return "BubbleTip_" + id + "_icon_" + faceState;
    }

    /**
     * Runs before setup, because createFeature and measureText dereference the position and the
     * text.
     */
    private void validate(BubbleTipOptions options) {
        if (options.getPosition() == null) {
            throw new RuntimeException("Cannot create BubbleTip with null position");
        }
        if (options.getText() == null) {
            throw new RuntimeException("Cannot create BubbleTip with null value for text");
        }
    }

    private void setup() {
        // The same Feature and source object are handed to IconStateUpdater, which sets FaceState
        // on this feature and re-sends it through this source.
        Feature feature = createFeature();
        NativeGeoJsonSource source = new NativeGeoJsonSource(sourceId(), feature);
        coreMap.addSource(source);
        symbolLayer = new NativeSymbolLayer(layerId(), sourceId());
        // Renders a BubbleTip and adds it to the map as an icon
        BubbleTipOptions.ShapeDrawer shapeDrawer = options.getShapeDrawer();
        Paint paint = createTextPaint();
        Rect bounds = measureText(paint);
        // Bitmap size is the measured text plus the drawer's padding. The fields are set before
        // any rendering because renderBubble sizes every bitmap from them.
        int paddedWidth = shapeDrawer.getPaddedWidth(bounds.width());
        int paddedHeight = shapeDrawer.getPaddedHeight(bounds.height());
        this.width = paddedWidth;
        this.height = paddedHeight;
        Path path = shapeDrawer.createBubblePath(paddedWidth, paddedHeight);
        float[] textPosition =
                shapeDrawer.getTextOffset(paddedWidth, paddedHeight);
        Anchor anchor = shapeDrawer.getAnchor();

        Transformer transformer =
                new Transformer(paddedWidth, paddedHeight, anchor);


        List<NativeProperty> properties = new ArrayList<>();
        properties.add(NativePropertyValues.stringValue("point"));
        properties.add(NativePropertyValues.keywordValue("viewport"));
        // Icon mode renders one bitmap per FaceState. Two match expressions keyed on the feature's
        // FaceState ordinal then choose the icon name and the anchor label.
        if (options.isIconsEnabled()) {
            List<Stop> iconStops = new ArrayList<>();
            List<Stop> anchorStops = new ArrayList<>();
            for (FaceState faceState : FaceState.values()) {
                Bitmap bitmap = renderBubbleForFace(path, textPosition, paint, transformer,
                        faceState);
                String iconName = addIcon(bitmap, faceState);
                iconStops.add(stop(faceState.ordinal(), literal(iconName)));
                anchorStops.add(stop(faceState.ordinal(),
                        transformer.getAnchorForFace(faceState, anchor).getLabel()));
            }
            // TOP_RIGHT is the fallback for both expressions while the feature has no FaceState
            // property yet.
            FaceState defaultFaceState = FaceState.TOP_RIGHT;
            properties.add(
                    NativePropertyValues.expressionValue(match(get("FaceState"), literal(
                            iconName(defaultFaceState)), iconStops.toArray(new Stop[0]))));
            properties.add(
                    NativePropertyValues.keywordValue(
                            match(get("FaceState"), literal(defaultFaceState.getAnchor().getLabel()),
                                    anchorStops.toArray(new Stop[0]))));
            // The updater needs the bitmap size to keep the bubble inside the viewport. The
            // immediate onCameraMove writes the first FaceState if the position is on screen.
            iconStateUpdater = new IconStateUpdater(coreMap, GeometryConverter.toNative(options.getPosition()), width, height, feature, source);
            map2.addOnCameraMoveListener(this);
            onCameraMove();

        } else {
            // Single-icon mode uses one unmirrored bitmap with the drawer's own anchor and
            // registers no camera listener.
            String iconName = addIcon(renderBubble(path, textPosition, paint), null);
            properties.add(NativePropertyValues.iconValue(iconName));
            properties.add(NativePropertyValues.anchorValue(anchor.getLabel()));
        }

        // The layer is only configured here; addSource puts it on the map.
        symbolLayer.setProperties(properties.toArray(new NativeProperty[0]));
    }

    private Feature createFeature() {
        JsonObject custom = new JsonObject();
        Feature feature = com.mapbox.geojson.Feature.fromGeometry(
                Point.fromLngLat(
                        options.getPosition().getLongitude(),
                        options.getPosition().getLatitude()), custom);
        return feature;
    }

    private String sourceId() {
        return "BubbleTip_" + id + "_source";
    }

    private String layerId()  {
        return "BubbleTip_" + id + "_layer";

    }

    private Paint createTextPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(options.getTextSize() * getDisplayDensity());
        paint.setColor(options.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = options.getTypeface();
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return paint;
    }

    private Paint createFillPaint() {
        Paint fillPaint = new Paint();
        fillPaint.setColor(options.getFillColor());
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        return fillPaint;
    }

    private Paint createStrokePaint() {
        Paint strokePaint = new Paint();
        strokePaint.setColor(options.getStrokeColor());
        strokePaint.setStrokeWidth(options.getStrokeWidth() * getDisplayDensity());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        return strokePaint;
    }

    private float getDisplayDensity() {
        return Config.getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Each face is the opposite corner of its anchor. The anchor's offsets drive the mirroring in
     * Transformer.getScale, and TOP_RIGHT's anchor label is also the fallback anchor in setup.
     */
    public enum FaceState {
        BOTTOM_LEFT(Anchor.TOP_RIGHT),
        BOTTOM_RIGHT(Anchor.TOP_LEFT),
        TOP_LEFT(Anchor.BOTTOM_RIGHT),
        TOP_RIGHT(Anchor.BOTTOM_LEFT);

        private final Anchor anchor;

        FaceState(Anchor anchor) {
            this.anchor = anchor;
        }

        public Anchor getAnchor() {
            return anchor;
        }
    }

    @Override
    void onRemoved() {
        for (String iconName : iconIds) {
            if(coreMap.getImage(iconName) != null){
                coreMap.removeImage(iconName);
            }
        }
        if (coreMap.getLayer(layerId()) != null) {
            coreMap.removeLayer(layerId());
        }

        if (coreMap.getSource(sourceId()) != null) {
            coreMap.removeSource(sourceId());
        }
        map2.removeOnCameraMoveListener(this);
    }

    /**
     * AnnotationsManager.addBubbleTip calls this right after construction, when the source and
     * images already exist.
     */
    void addSource() {
        coreMap.addLayer(symbolLayer);
    }

    @Override
    public void onCameraMove() {
        if (iconStateUpdater != null) {
            iconStateUpdater.update();
        }
    }

    /**
     * On each camera move, converts the fixed position to screen pixels and picks a FaceState from
     * where it lies. The viewport size is read once in the constructor.
     */
    private class IconStateUpdater {

        private FaceState currentFaceState;
        private int width;
        private int height;
        private NativeMap coreMap;
        private NativeLatLng iconHandle;
        private float viewportHeight;
        private float viewportWidth;
        private boolean atLeft;
        private boolean atBottom;
        private Feature feature;
        private NativeGeoJsonSource source;

        IconStateUpdater(NativeMap coreMap, NativeLatLng iconHandle, int width, int height,
                Feature feature, NativeGeoJsonSource source) {
            this.coreMap = coreMap;
            this.iconHandle = iconHandle;
            this.width = width;
            this.height = height;
            this.feature = feature;
            this.source = source;
            viewportHeight = coreMap.getViewportHeight();
            viewportWidth = coreMap.getViewportWidth();
        }

        /**
         * Bounds are strict: a point exactly on an edge, such as x == 0, counts as outside, and
         * the state is left unchanged.
         */
        private boolean isInViewport(PointF p) {
            return !((p.x <= 0 || p.x >= viewportWidth) || (p.y <= 0 || p.y >= viewportHeight));
        }

        /**
         * atLeft and atBottom change only when the point is within one bubble width or height of
         * an edge, so away from edges the last choice sticks. Example with a 1080 px viewport and
         * a 200 px bubble: x = 150 sets atLeft, x = 950 clears it, and x = 500 keeps it. Not
         * atLeft puts the body on the left; not atBottom puts it below.
         */
        private void updateFaceState(PointF p) {
            if (p.x + width > viewportWidth) {
                atLeft = false;
            } else if (p.x - width < 0) {
                atLeft = true;
            }

            if (p.y - height < 0) {
                atBottom = false;
            } else if (p.y + height > viewportHeight) {
                atBottom = true;
            }

            FaceState newState;
            if (atLeft && atBottom) {
                newState = FaceState.TOP_RIGHT;
            } else if (atLeft) {
                newState = FaceState.BOTTOM_RIGHT;
            } else if (atBottom) {
                newState = FaceState.TOP_LEFT;
            } else {
                newState = FaceState.BOTTOM_LEFT;
            }

            // The source is re-sent only when the face actually changes, not on every camera move.
            if (currentFaceState == null || newState != currentFaceState) {
                currentFaceState = newState;
                feature.addNumberProperty("FaceState", newState.ordinal());
                source.setFeature(feature);
            }
        }

        void update() {
            PointF p = coreMap.getProjection().toScreenLocation(iconHandle);
            if (isInViewport(p)) {
                // Only update while the point is inside the viewport
                updateFaceState(p);
            }
        }
    }

}
