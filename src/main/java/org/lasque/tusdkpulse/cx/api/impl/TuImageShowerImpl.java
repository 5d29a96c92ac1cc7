/*
 * Shows a bitmap through a filter pipe in a FilterDisplayView and lets callers install, tune and
 * toggle effects on it. Static helpers also run a single bitmap through a pipe off screen.
 * Instance work such as creating the pipe, installing filters, applying parameter updates and
 * rendering is queued on one single-thread executor, so pipe calls run one at a time in submission
 * order. requestInit must succeed before setImage, filterImage(Bitmap) or setFilterDisable do
 * anything. changeFilter puts a filter in a slot chosen by its FilterModel and returns a
 * SelesParameters whose listener later pushes argument changes to that filter and renders again.
 * Each slot keeps a property builder and the last Property sent, so a disabled filter can be
 * rebuilt with the same values.
 */
package org.lasque.tusdkpulse.cx.api.impl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.EGLContext;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.tusdk.pulse.Config;
import com.tusdk.pulse.Engine;
import com.tusdk.pulse.Property;
import com.tusdk.pulse.filter.Filter;
import com.tusdk.pulse.filter.FilterDisplayView;
import com.tusdk.pulse.filter.FilterPipe;
import com.tusdk.pulse.filter.Image;
import com.tusdk.pulse.filter.filters.ColorAdjustFilter;
import com.tusdk.pulse.filter.filters.TusdkFaceEditPlasticFilter;
import com.tusdk.pulse.filter.filters.TusdkImageFilter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.lasque.tusdkpulse.core.secret.SdkValid;
import org.lasque.tusdkpulse.core.secret.StatisticsManger;
import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.seles.tusdk.FilterLocalPackage;
import org.lasque.tusdkpulse.core.seles.tusdk.FilterOption;
import org.lasque.tusdkpulse.core.struct.TuSdkSize;
import org.lasque.tusdkpulse.core.utils.TLog;
import org.lasque.tusdkpulse.core.utils.image.BitmapHelper;
import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;
import org.lasque.tusdkpulse.cx.api.TuImageShower;
import org.lasque.tusdkpulse.modules.components.ComponentActType;

/**
 * Within this class, calls that process through the instance pipe reach onDrawFrame from tasks on
 * the executor, while the static pipe runs on whatever thread calls the static helpers.
 */
public class TuImageShowerImpl implements TuImageShower{
    protected TuSdkSize mInputSize;
    /**
     * Set once by destroy and never cleared; public entry points and the parameter listener check
     * it first so no new work reaches a destroyed pipe.
     */
    protected boolean mReleased = false;
    private FilterDisplayView displayView;
    private FilterPipe pipe;
    /**
     * The single worker thread: every task submitted here runs strictly after the ones queued
     * before it, which is what orders filter changes ahead of the renders that depend on them.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the result of pipe.create() from requestInit; while false, the guarded entry points
     * return early instead of touching the pipe.
     */
    private boolean initialized = false;
    private static final boolean sdkValid = SdkValid.isInit;
    /**
     * Maps each model to the numeric slot its filter occupies in a pipe; the instance pipe and the
     * static shared pipe use the same slots, so one model has at most one filter per pipe.
     */
    private static final HashMap<SelesParameters.FilterModel,Integer> filterIds = new HashMap<>();
    /**
     * Filter type names used by setFilterDisable to rebuild a filter when it is turned back on;
     * Comic, Filter and ImageEdit all map to the TusdkImage type.
     */
    private static final HashMap<SelesParameters.FilterModel,String> filterNames = new HashMap<>();
    /**
     * Holds the Config of a filter removed by setFilterDisable(model, true), and keeps it until
     * the same model is enabled again.
     */
    private HashMap<SelesParameters.FilterModel, Config> disabledConfigs = new HashMap<>();
    /**
     * The mutable builder for each model, whose fields the listener edits before sending a new
     * property; its concrete class depends on the model and, for ImageEdit, on the effect
     * installed last.
     */
    private HashMap<SelesParameters.FilterModel, Object> propertyBuilders = new HashMap<>();
    /**
     * The last Property sent for each model; setFilterDisable restores it onto a rebuilt filter.
     */
    private HashMap<SelesParameters.FilterModel,Property> properties = new HashMap<>();
    /**
     * Colour-adjust items keyed by item name, so repeated updates edit one shared item instead of
     * adding duplicates to the builder's item list.
     */
    private HashMap<String, ColorAdjustFilter.PropertyItem> colorItems = new HashMap<>();

    /**
     * The bitmap to display after BitmapHelper.checkImageConfig; onDrawFrame wraps it in a fresh
     * Image on each render.
     */
    private Bitmap currentImage;
    /**
     * Used only as a one-shot marker by the draw listener: once it is non-null, later draw passes
     * no longer queue a render.
     */
    private Image lastImage;

    static {
        // Each model gets its own slot id; the _IESSkinEdit effect fills the SkinFace slot 15 and
        // the PlasticFace slot 13, not the ImageEdit slot 19.
        filterIds.put(SelesParameters.FilterModel.Comic,10);//漫画
        filterIds.put(SelesParameters.FilterModel.Filter,11);//滤镜
        filterIds.put(SelesParameters.FilterModel.MonsterFace,12);//哈哈镜
        filterIds.put(SelesParameters.FilterModel.PlasticFace,13);//美型
        filterIds.put(SelesParameters.FilterModel.Scene,14);//场景
        filterIds.put(SelesParameters.FilterModel.SkinFace,15);//美肤
        filterIds.put(SelesParameters.FilterModel.Sticker,16);//动画，贴纸
        filterIds.put(SelesParameters.FilterModel.StickerFace,17);//动态贴纸
        filterIds.put(SelesParameters.FilterModel.Text,18);//文字
        filterIds.put(SelesParameters.FilterModel.ImageEdit,19);//图片编辑
        filterIds.put(SelesParameters.FilterModel.CosmeticFace,20);//美妆
        filterIds.put(SelesParameters.FilterModel.Adjust,21);//颜色调整

        // Only models listed here can be rebuilt by type name; Comic, Filter and ImageEdit share
        // the same filter type and differ only by the name in their Config.
        filterNames.put(SelesParameters.FilterModel.Comic,"TusdkImage");//漫画
        filterNames.put(SelesParameters.FilterModel.Filter,"TusdkImage");//滤镜
        filterNames.put(SelesParameters.FilterModel.MonsterFace,"TusdkFaceMonster");//哈哈镜
        filterNames.put(SelesParameters.FilterModel.PlasticFace,"TusdkFaceEditPlastic");//美型
        filterNames.put(SelesParameters.FilterModel.Scene,"TusdkScene");//场景
        filterNames.put(SelesParameters.FilterModel.ImageEdit,"TusdkImage");//图片编辑
        filterNames.put(SelesParameters.FilterModel.Adjust,"ColorAdjust");//颜色调整
    }

    /**
     * Records a component statistic, then hooks the view's draw pass so that the first frame drawn
     * after an image exists triggers a render on the worker thread.
     */
    public TuImageShowerImpl(FilterDisplayView displayView){
        this.displayView = displayView;
        StatisticsManger.appendComponent(ComponentActType.editFilterFragment);
        // The draw listener runs on each draw pass of the view tree, so the check below must stop
        // queuing renders once the first one has been sent.
        this.displayView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                TLog.e("[MX6 Test] mLastImage : %s mCurrentImage : %s",lastImage,currentImage);
                // Example: setImage stores currentImage, and on the next draw lastImage is still
                // null, so it is set and one render is queued; every draw after that sees
                // lastImage set and does nothing.
                if(lastImage == null && currentImage != null){
                    lastImage = new Image(currentImage,0);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            requestRender();
                        }
                    });
                }
            }
        });
    }

    /**
     * Set as listener on every SelesParameters that changeFilter returns; each argument change is
     * pushed to the matching filter through its stored builder and is followed by a render.
     */
    private final SelesParameters.SelesParametersListener parametersListener = new SelesParameters.SelesParametersListener() {
        @Override
        public void onUpdateParameters(SelesParameters.FilterModel model, String key, SelesParameters.FilterArg arg) {
            // Checked before submitting, because destroy shuts the executor down and a shut-down
            // executor rejects new tasks.
            if(mReleased) return;
            executor.execute(new Runnable() {
            @Override
            public void run() {
            // A null argument changes nothing and causes no render.
            if(arg == null) return;
            // For ordinary keys, an update is dropped when the model's slot is empty, for example
            // after a "Normal" filter or while setFilterDisable has removed it; the builder and
            // stored property stay unchanged.
            if(!"_IESSkinEdit".equals(key) && pipe.getFilter(filterIds.get(model)) == null) return;
            // The _IESSkinEdit effect drives two filters, so it needs both the SkinFace and the
            // PlasticFace slots filled before any update goes through.
            if(key.equals("_IESSkinEdit") && (pipe.getFilter(filterIds.get(SelesParameters.FilterModel.SkinFace)) == null ||
                    pipe.getFilter(filterIds.get(SelesParameters.FilterModel.PlasticFace)) == null
            )) return;//处理细致美容下
            // The builder stored by the setup step for this model; each branch below casts it to
            // the class that step created.
            Object o = propertyBuilders.get(model);
            switch (model){
                case Comic:
                    break;
                case Filter:
                    //通用性，对于滤镜的处理
                    TusdkImageFilter.MapPropertyBuilder builder = (TusdkImageFilter.MapPropertyBuilder) o;
                    builder.pars.put(arg.getKey(),(double) arg.getValue());
                    pipe.getFilter(filterIds.get(model)).setProperty("parameters",builder.makeProperty());
                    properties.put(model,builder.makeProperty());
                    break;
                case ImageEdit:
                    // The key names the ImageEdit effect, so it picks both the update method and
                    // the builder class that the matching setup method stored.
                    switch (key){
                        case "_IEBAperture"://光圈
                           updateApertureParam(model,arg,(TusdkImageFilter.AperturePropertyBuilder)o);
                            break;
                        case "_IECHoly"://暖阳
                            updateHolyLightParam(model,arg,(TusdkImageFilter.HolyLightPropertyBuilder)o);
                            break;
                        case "_IECHdr"://HDR
                            updateHdrParam(model,arg,(TusdkImageFilter.HDRPropertyBuilder)o);
                            break;
                        case "_IEBSharpen"://锐化
                            updateSharpenParam(model,arg,(TusdkImageFilter.SharpenPropertyBuilder)o);
                            break;
                        case "_IELVignette"://晕影
                            updateVignetteParam(model,arg,(TusdkImageFilter.VignettePropertyBuilder)o);
                            break;
                        case "_IESSkinEdit"://细致美容
                            updateSkinFaceParam(arg);
                            break;
                    }
                    break;
                case MonsterFace:
                    break;
                case PlasticFace:
                    break;
                case Scene:
                    break;
                case SkinFace:
                    break;
                case Sticker:
                    break;
                case CosmeticFace://美妆
                    break;
                case StickerFace:
                    break;
                case Text:
                    break;
                // Colour adjust keeps one item per named adjustment in colorItems and sends the
                // whole item list again.
                case Adjust://颜色调整
                    updateColorAdjustParam(model,arg,(ColorAdjustFilter.PropertyBuilder)o);
                    break;
                case None:
                    break;
            }
            // Filter values are already applied above; without an image there is nothing to draw,
            // so only the render is skipped.
            if(currentImage == null) return;
            // Rendering runs here on the single worker thread, after any pipe change already
            // submitted there, in order.
            requestRender();
            }
            });
        }
    };

    /**
     * Writes one skin or shape value as a percent, then sends both builders again so the skin and
     * plastic filters always match their builders, and stores both properties for later
     * re-enabling.
     */
    private void updateSkinFaceParam(SelesParameters.FilterArg arg){
        String key = arg.getKey();
        TusdkImageFilter.SkinHazyPropertyBuilder skinFairBuilder = (TusdkImageFilter.SkinHazyPropertyBuilder) propertyBuilders.get(SelesParameters.FilterModel.SkinFace);
        TusdkFaceEditPlasticFilter.PropertyBuilder plasticBuilder = (TusdkFaceEditPlasticFilter.PropertyBuilder) propertyBuilders.get(SelesParameters.FilterModel.PlasticFace);
        // The argument key picks the builder field: smoothing, whitening and ruddy go to the skin
        // builder (whitening as fair), while eyeSize and chinSize go to the plastic builder
        // (chinSize as cheekThin). Unknown keys change nothing but still send both properties.
        switch (key){
            case "smoothing":
                skinFairBuilder.smoothing = arg.getPrecentValue();
                break;
            case "whitening":
                skinFairBuilder.fair = arg.getPrecentValue();
                break;
            case "ruddy":
                skinFairBuilder.ruddy = arg.getPrecentValue();
                break;
            case "eyeSize":
                plasticBuilder.eyeEnlarge = arg.getPrecentValue();
                break;
            case "chinSize":
                plasticBuilder.cheekThin = arg.getPrecentValue();
                break;
        }
        pipe.getFilter(filterIds.get(SelesParameters.FilterModel.SkinFace)).setProperty("parameters",skinFairBuilder.makeProperty());
        pipe.getFilter(filterIds.get(SelesParameters.FilterModel.PlasticFace)).setProperty("parameters",plasticBuilder.makeProperty());
        properties.put(SelesParameters.FilterModel.SkinFace,skinFairBuilder.makeProperty());
        properties.put(SelesParameters.FilterModel.PlasticFace,plasticBuilder.makeProperty());
    }

    /**
     * Registers the five skin-edit arguments at 0 on the returned parameters, stores fresh
     * builders and their properties for both models, names the skin filter _ICSSkinSleek, and adds
     * both filters to their own slots.
     */
    private void setupSkinAndPlasticFilters(Filter skinFilter, Filter plasticFilter, SelesParameters parameters, SelesParameters pars, String name) {
        TusdkImageFilter.SkinHazyPropertyBuilder skinFairBuilder = new TusdkImageFilter.SkinHazyPropertyBuilder();
        TusdkFaceEditPlasticFilter.PropertyBuilder plasticBuilder = new TusdkFaceEditPlasticFilter.PropertyBuilder();
        parameters.appendFloatArg("smoothing", 0.0f);
        parameters.appendFloatArg("whitening", 0.0f);
        parameters.appendFloatArg("ruddy", 0.0f);
        parameters.appendFloatArg("eyeSize", 0.0f);
        parameters.appendFloatArg("chinSize", 0.0f);
        propertyBuilders.put(SelesParameters.FilterModel.SkinFace,skinFairBuilder);
        properties.put(SelesParameters.FilterModel.SkinFace,skinFairBuilder.makeProperty());
        propertyBuilders.put(SelesParameters.FilterModel.PlasticFace,plasticBuilder);
        properties.put(SelesParameters.FilterModel.PlasticFace,plasticBuilder.makeProperty());
        Config conf = new Config();
        conf.setString("name","_ICSSkinSleek");
        skinFilter.setConfig(conf);
        pipe.addFilter(filterIds.get(SelesParameters.FilterModel.SkinFace),skinFilter);
        pipe.addFilter(filterIds.get(SelesParameters.FilterModel.PlasticFace),plasticFilter);
    }

    /**
     * Maps one colour argument to a named item, creating it on first use and adding it to the
     * builder's list, then sends the full item list again. Unknown keys change no item but still
     * send it.
     */
    private void updateColorAdjustParam(SelesParameters.FilterModel model, SelesParameters.FilterArg args, ColorAdjustFilter.PropertyBuilder propertyBuilder){
        String key = args.getKey();
        switch (key){
            case "highlights":
                // Highlights and shadows share one two-value item. Example: highlights 0.3 creates
                // [0, 0] and sets it to [0.3, 0]; a later shadows -0.2 finds the same item and
                // sets it to [0.3, -0.2].
                ColorAdjustFilter.PropertyItem item1 = colorItems.get("highlight-shadow");
                if(item1 == null) {
                    item1 = new ColorAdjustFilter.PropertyItem("highlight-shadow",0,0);
                    colorItems.put("highlight-shadow",item1);
                    propertyBuilder.items.add(item1);
                }
                // In this branch the key is "highlights", so the value goes to index 0.
                boolean isHighlight = args.getKey().equals("highlights");
                item1.values[isHighlight ? 0:1] = args.getValue();
                break;
            case "shadows":
                ColorAdjustFilter.PropertyItem item = colorItems.get("highlight-shadow");
                if(item == null) {
                    item = new ColorAdjustFilter.PropertyItem("highlight-shadow",0,0);
                    colorItems.put("highlight-shadow",item);
                    propertyBuilder.items.add(item);
                }
                // In this branch the key is "shadows", so the comparison is false and the value
                // goes to index 1.
                boolean isShadow = args.getKey().equals("highlights");
                item.values[isShadow ? 0:1] = args.getValue();
                break;
            case "contrast":
                ColorAdjustFilter.PropertyItem item2 = colorItems.get("contrast");
                if(item2 == null) {
                    item2 = new ColorAdjustFilter.PropertyItem("contrast",0);
                    colorItems.put("contrast",item2);
                    propertyBuilder.items.add(item2);
                }
                item2.values[0] = args.getValue();
                break;
            // The temperature value is written to both slots of the two-value white-balance item.
            case "temperature":
                ColorAdjustFilter.PropertyItem itemTem = colorItems.get("white-balance");
                if(itemTem == null) {
                    itemTem = new ColorAdjustFilter.PropertyItem("white-balance",0,0);
                    colorItems.put("white-balance",itemTem);
                    propertyBuilder.items.add(itemTem);
                }
                itemTem.values[0] = args.getValue();
                itemTem.values[1] = args.getValue();
                break;
            case "saturation":
                ColorAdjustFilter.PropertyItem itemSaturation = colorItems.get("saturation");
                if(itemSaturation == null) {
                    itemSaturation = new ColorAdjustFilter.PropertyItem("saturation",0);
                    colorItems.put("saturation",itemSaturation);
                    propertyBuilder.items.add(itemSaturation);
                }
                itemSaturation.values[0] = args.getValue();
                break;
            case "brightness":
                ColorAdjustFilter.PropertyItem itemBrightness = colorItems.get("brightness");
                if(itemBrightness == null) {
                    itemBrightness = new ColorAdjustFilter.PropertyItem("brightness",0);
                    colorItems.put("brightness",itemBrightness);
                    propertyBuilder.items.add(itemBrightness);
                }
                itemBrightness.values[0] = args.getValue();
                break;
            case "exposure":
                ColorAdjustFilter.PropertyItem itemExposure = colorItems.get("exposure");
                if(itemExposure == null) {
                    itemExposure = new ColorAdjustFilter.PropertyItem("exposure",0);
                    colorItems.put("exposure",itemExposure);
                    propertyBuilder.items.add(itemExposure);
                }
                itemExposure.values[0] = args.getValue();
                break;
            case "sharpness":
                ColorAdjustFilter.PropertyItem itemSharpen = colorItems.get("sharpness");
                if(itemSharpen == null) {
                    itemSharpen = new ColorAdjustFilter.PropertyItem("sharpness",0);
                    colorItems.put("sharpness",itemSharpen);
                    propertyBuilder.items.add(itemSharpen);
                }
                itemSharpen.values[0] = args.getValue();
                break;
        }
        // Both the filter and the stored property take a property built from every item collected
        // so far, not only the one just changed.
        pipe.getFilter(filterIds.get(model)).setProperty("parameters",propertyBuilder.makeProperty());
        properties.put(model,propertyBuilder.makeProperty());
    }

    //滤镜有参数
    private void applyFilterByName(SelesParameters pars,String name,SelesParameters parameter){
        // "Normal" empties the model's slot and returns, so the returned parameters carry no
        // arguments and later updates for this model are dropped.
        if(name.equals("Normal")) {
            this.pipe.deleteFilter(filterIds.get(parameter.getModel()));
            return;
        }
        // Looks the name up in the local filter package; if nothing is found, no filter is
        // installed and the returned parameters stay empty.
        List<FilterOption> options = FilterLocalPackage.shared().getFilters(Arrays.asList(name));
        if(!options.isEmpty()){
            FilterOption option = options.get(0);
            //先更新自己的args参数
            if(option.args != null && option.args.size() > 0){
                // Each option argument becomes a float argument on the returned parameters; a
                // value that is not a number makes Float.parseFloat throw.
                Iterator<String> keys = option.args.keySet().iterator();
                while (keys.hasNext()){
                    String key = keys.next();
                    float value = Float.parseFloat(option.args.get(key));
                    pars.appendFloatArg(key,value);
                }
            }
            // Removes the filter already in the slot so the new one can take its place.
            if(this.pipe.getFilter(filterIds.get(parameter.getModel())) != null)
                this.pipe.deleteFilter(filterIds.get(parameter.getModel()));
            Filter filter = new Filter(this.pipe.getContext(),"TusdkImage");
            Config config = new Config();
            config.setString("name",name);
            filter.setConfig(config);
            boolean isSuccess = this.pipe.addFilter(filterIds.get(parameter.getModel()),filter);
            // If the pipe refuses the filter, no builder is stored, and later updates for this
            // model are dropped because the slot is empty.
            if(!isSuccess) return;
            if(option.args != null && option.args.size() > 0){
                Property property = filter.getProperty("parameters");
                TusdkImageFilter.MapPropertyBuilder builder;
                // The map builder starts from the parameters the new filter reports, so later
                // listener updates merge into those values; if that JSON cannot be parsed, it
                // starts empty.
                if(property != null){
                    try {
                        builder = new TusdkImageFilter.MapPropertyBuilder(property);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        builder = new TusdkImageFilter.MapPropertyBuilder();
                    }
                }else{
                    builder = new TusdkImageFilter.MapPropertyBuilder();
                }
                propertyBuilders.put(pars.getModel(),builder);
                properties.put(pars.getModel(),builder.makeProperty());
                // Sends the builder's property to the new filter so the filter and the stored
                // property agree from the start.
                if(!option.args.isEmpty()) filter.setProperty("parameters",builder.makeProperty());
            }
        }
    }

    //比较特殊的特效都要单独处理
    private void setupColorAdjustFilter(Filter filter, SelesParameters pars, SelesParameters parameter, String name) {
        ColorAdjustFilter.PropertyBuilder ColorAdjustFilter;
        ColorAdjustFilter = new ColorAdjustFilter.PropertyBuilder();
        pars.appendFloatArg("brightness",0.0f,-1.0f,1.0f);
        pars.appendFloatArg("contrast",0f);
        pars.appendFloatArg("saturation",0,-1.0f,1.0f);
        pars.appendFloatArg("exposure",0,-1.0f,1.0f);
        pars.appendFloatArg("shadows",0f);
        pars.appendFloatArg("highlights",0f);
        pars.appendFloatArg("temperature",0f);
        propertyBuilders.put(parameter.getModel(),ColorAdjustFilter);
        properties.put(parameter.getModel(),ColorAdjustFilter.makeProperty());
        pipe.addFilter(filterIds.get(parameter.getModel()),filter);
    }

    /**
     * Like the other ImageEdit setups: a fresh builder, arguments seeded from its defaults,
     * builder and property stored for the listener, the effect name set as Config, then the filter
     * added to the ImageEdit slot.
     */
    private void setupHdrFilter(Filter filter, SelesParameters pars, SelesParameters parameter, String name) {
        TusdkImageFilter.HDRPropertyBuilder HdrFilter;
        HdrFilter = new TusdkImageFilter.HDRPropertyBuilder();
        // The "mixied" argument starts at the builder's default strength; updateHdrParam later
        // writes it back as a percent.
        pars.appendFloatArg("mixied",(float)HdrFilter.strength);
        propertyBuilders.put(parameter.getModel(),HdrFilter);
        properties.put(parameter.getModel(),HdrFilter.makeProperty());
        Config conf = new Config();
        conf.setString("name",name);
        filter.setConfig(conf);
        pipe.addFilter(filterIds.get(parameter.getModel()),filter);
    }

    /**
     * 初始化光圈
     */
    private void setupApertureFilter(Filter filter, SelesParameters pars, SelesParameters parameter, String name) {
        TusdkImageFilter.AperturePropertyBuilder ApertureFilter;
        ApertureFilter = new TusdkImageFilter.AperturePropertyBuilder();
        pars.appendFloatArg("aperture",(float)ApertureFilter.blurSize);
        pars.appendFloatArg("centerX",(float)ApertureFilter.centerX);
        pars.appendFloatArg("centerY",(float)ApertureFilter.centerY,1f,0f);
        pars.appendFloatArg("radius",(float)ApertureFilter.radius);
        pars.appendFloatArg("excessive",(float)ApertureFilter.excessive);
        pars.appendFloatArg("degree",(float)ApertureFilter.degree);
        pars.appendFloatArg("selective",(float)ApertureFilter.selective);
        pars.appendFloatArg("maskAlpha",0,0f,1f);
        propertyBuilders.put(parameter.getModel(),ApertureFilter);
        properties.put(parameter.getModel(),ApertureFilter.makeProperty());
        Config conf = new Config();
        conf.setString("name",name);
        filter.setConfig(conf);
        pipe.addFilter(filterIds.get(parameter.getModel()),filter);
    }

    /**
     * 初始化晕影
     */
    private void setupVignetteFilter(Filter filter, SelesParameters pars,SelesParameters parameter,String name) {
        TusdkImageFilter.VignettePropertyBuilder vignetteFilterBuilder;
        vignetteFilterBuilder = new TusdkImageFilter.VignettePropertyBuilder();

        pars.appendFloatArg("vignette",.5f,1f,0.0f);

        propertyBuilders.put(parameter.getModel(),vignetteFilterBuilder);
        properties.put(parameter.getModel(),vignetteFilterBuilder.makeProperty());

        Config conf = new Config();
        conf.setString("name",name);
        filter.setConfig(conf);
        pipe.addFilter(filterIds.get(parameter.getModel()),filter);
    }

    /**
     * 初始化暖阳
     */
    private void setupHolyLightFilter(Filter filter, SelesParameters pars, SelesParameters parameter, String name) {
        TusdkImageFilter.HolyLightPropertyBuilder holyLightFilterBuilder;
        holyLightFilterBuilder = new TusdkImageFilter.HolyLightPropertyBuilder();

        pars.appendFloatArg("mixied",0.5f);
        pars.appendFloatArg("brightness",0.0f);

        propertyBuilders.put(parameter.getModel(),holyLightFilterBuilder);
        properties.put(parameter.getModel(),holyLightFilterBuilder.makeProperty());

        Config conf = new Config();
        conf.setString("name",name);
        filter.setConfig(conf);
        pipe.addFilter(filterIds.get(parameter.getModel()),filter);
    }

    /**
     * 锐化滤镜初始化
     */
    private void setupSharpenFilter(Filter filter,SelesParameters pars, SelesParameters parameter, String filterName) {
        TusdkImageFilter.SharpenPropertyBuilder sharpen = new TusdkImageFilter.SharpenPropertyBuilder();
        pars.appendFloatArg("sharpness",0f);
        propertyBuilders.put(parameter.getModel(),sharpen);
        properties.put(parameter.getModel(),sharpen.makeProperty());
        Config conf = new Config();
        conf.setString("name",filterName);
        filter.setConfig(conf);
        pipe.addFilter(filterIds.get(parameter.getModel()),filter);
    }

    //应用更新参数，更新属性
    private void updateSharpenParam(SelesParameters.FilterModel model,SelesParameters.FilterArg filterArg,TusdkImageFilter.SharpenPropertyBuilder sharpen){
        sharpen.sharpness = filterArg.getPrecentValue();
        pipe.getFilter(filterIds.get(model)).setProperty("parameters",sharpen.makeProperty());
        properties.put(model,sharpen.makeProperty());
    }

    /**
     * The "mixied" argument, as a percent value, becomes the HDR strength.
     */
    private void updateHdrParam(SelesParameters.FilterModel model, SelesParameters.FilterArg filterArg, TusdkImageFilter.HDRPropertyBuilder hdrFilterBuilder) {
        hdrFilterBuilder.strength = filterArg.getPrecentValue();
        pipe.getFilter(filterIds.get(model)).setProperty("parameters",hdrFilterBuilder.makeProperty());
        properties.put(model,hdrFilterBuilder.makeProperty());
    }

    /**
     * Unknown keys leave the builder unchanged but still send its property again.
     */
    private void updateHolyLightParam(SelesParameters.FilterModel model, SelesParameters.FilterArg filterArg, TusdkImageFilter.HolyLightPropertyBuilder holyLightBuilder) {
        String key = filterArg.getKey();
        switch (key){
            case "brightness":
                holyLightBuilder.brightness = filterArg.getPrecentValue();
                break;
            case "mixied":
                holyLightBuilder.strength = filterArg.getPrecentValue();
                break;
        }
        pipe.getFilter(filterIds.get(model)).setProperty("parameters",holyLightBuilder.makeProperty());
        properties.put(model,holyLightBuilder.makeProperty());
    }

    /**
     * Unlike the other ImageEdit effects, aperture fields take the raw argument value, not the
     * percent value.
     */
    private void updateApertureParam(SelesParameters.FilterModel model,SelesParameters.FilterArg arg,TusdkImageFilter.AperturePropertyBuilder builder){
        String key = arg.getKey();
        switch (key) {
            case "aperture":
                builder.blurSize = arg.getValue();
                break;
            case "centerX":
                builder.centerX = arg.getValue();
                break;
            case "centerY":
                builder.centerY = arg.getValue();
                break;
            case "selective":
                builder.selective = arg.getValue();
                break;
            case "excessive":
                builder.excessive = arg.getValue();
                break;
            case "degree":
                builder.degree = arg.getValue();
                break;
            case "maskAlpha":
                // The alpha becomes the opacity of a white mask colour, for example 0.5 gives
                // (int) 127.5 = 127, which is argb(127, 255, 255, 255).
                builder.color = Color.argb((int)(255.0f * arg.getValue()),255,255,255);
                break;
            case "radius":
                builder.radius = arg.getValue();
                break;
        }
        pipe.getFilter(filterIds.get(model)).setProperty("parameters",builder.makeProperty());
        properties.put(model,builder.makeProperty());
    }

    /**
     * The argument's raw value goes to start whatever its key, since this effect registers only
     * "vignette".
     */
    private void updateVignetteParam(SelesParameters.FilterModel model,SelesParameters.FilterArg arg,TusdkImageFilter.VignettePropertyBuilder builder){
        builder.start = arg.getValue();
        pipe.getFilter(filterIds.get(model)).setProperty("parameters",builder.makeProperty());
        properties.put(model,builder.makeProperty());
    }

    /**
     * A pipe shared by all callers of the static filterImage, created on first use and kept until
     * releaseFilterPipe.
     */
    private static FilterPipe sharedPipe;

    /**
     * 释放单例滤镜管道
     */
    public static void releaseFilterPipe(){
        if(sharedPipe != null) {
            sharedPipe.destroy();
            sharedPipe = null;
        }
    }

    public static Bitmap filterImage(String name, Bitmap bitmap, SelesParameters parameters){
        TLog.e("filterImage %s",name);
        return filterImage(name,bitmap,parameters,null);
    }

    /**
     * Renders a bitmap through the shared pipe with the given model and arguments. It runs on the
     * calling thread, so callers must not use it from several threads at once. Filters from
     * earlier calls are cleared first, so only this call's effect is applied.
     */
    public static Bitmap filterImage(String name, Bitmap bitmap, SelesParameters parameters, float[] value){
        if(name == "Normal")
            return bitmap;
        // All processing below uses this converted bitmap, not the one passed in.
        Bitmap checkImage = BitmapHelper.checkImageConfig(bitmap);
        if(sharedPipe == null){
            sharedPipe = new FilterPipe();
            sharedPipe.create();
        }
        sharedPipe.clearFilters();
        Filter filter = null;
        Property property = null;
        switch (parameters.getModel()){
            case Comic:
                break;
            case Filter:
                sharedPipe.deleteFilter(filterIds.get(parameters.getModel()));
                filter = new Filter(sharedPipe.getContext(), "TusdkImage");
                Config conf = new Config();
                conf.setString("name",name);
                filter.setConfig(conf);
                sharedPipe.addFilter(filterIds.get(parameters.getModel()), filter);
                // Every argument goes into the map as a double; with no arguments, property stays
                // null and the filter keeps its own parameters.
                if(parameters.getArgs().size() > 0){
                    TusdkImageFilter.MapPropertyBuilder builder = new TusdkImageFilter.MapPropertyBuilder();
                    for (SelesParameters.FilterArg arg:parameters.getArgs()) {
                        builder.pars.put(arg.getKey(), (double) arg.getValue());
                    }
                    property = builder.makeProperty();
                }
                break;
            case ImageEdit:
                // The effect name picks the filter and builder. Arguments are read by key, so the
                // parameters should carry the keys that the matching instance setup registers, for
                // example "sharpness" for _IEBSharpen.
                switch (name){
                    case "_IEBSharpen":
                        filter = new Filter(sharedPipe.getContext(), "TusdkImage");
                        conf = new Config();
                        conf.setString("name",name);
                        filter.setConfig(conf);
                        sharedPipe.addFilter(filterIds.get(parameters.getModel()),filter);
                        TusdkImageFilter.SharpenPropertyBuilder sharpen = new TusdkImageFilter.SharpenPropertyBuilder();
                        sharpen.sharpness = parameters.getFilterArg("sharpness").getPrecentValue();
                        property = sharpen.makeProperty();
                        break;
                    case "_IELVignette":
                        filter = new Filter(sharedPipe.getContext(), "TusdkImage");
                        conf = new Config();
                        conf.setString("name",name);
                        filter.setConfig(conf);
                        sharedPipe.addFilter(filterIds.get(parameters.getModel()),filter);
                        TusdkImageFilter.VignettePropertyBuilder vgn = new TusdkImageFilter.VignettePropertyBuilder();
                        vgn.start = parameters.getFilterArg("vignette").getPrecentValue();
                        property = vgn.makeProperty();
                        break;
                    case "_IECHdr":
                        filter = new Filter(sharedPipe.getContext(), "TusdkImage");
                        conf = new Config();
                        conf.setString("name",name);
                        filter.setConfig(conf);
                        sharedPipe.addFilter(filterIds.get(parameters.getModel()),filter);
                        TusdkImageFilter.HDRPropertyBuilder hdr = new TusdkImageFilter.HDRPropertyBuilder();
                        hdr.strength = parameters.getFilterArg("mixied").getPrecentValue();
                        property = hdr.makeProperty();
                        break;
                    case "_IECHoly":
                        filter = new Filter(sharedPipe.getContext(), "TusdkImage");
                        conf = new Config();
                        conf.setString("name",name);
                        filter.setConfig(conf);
                        sharedPipe.addFilter(filterIds.get(parameters.getModel()),filter);
                        TusdkImageFilter.HolyLightPropertyBuilder light = new TusdkImageFilter.HolyLightPropertyBuilder();
                        light.strength = parameters.getFilterArg("mixied").getPrecentValue();
                        light.brightness = parameters.getFilterArg("brightness").getPrecentValue();
                        property = light.makeProperty();
                        break;
                    // The blur strength is fixed at 1, and no argument is read.
                    case "_IEBGaussian"://模糊
                        filter = new Filter(sharedPipe.getContext(), "TusdkImage");
                        conf = new Config();
                        conf.setString("name",name);
                        filter.setConfig(conf);
                        sharedPipe.addFilter(filterIds.get(parameters.getModel()),filter);
                        TusdkImageFilter.GaussianPropertyBuilder builder = new TusdkImageFilter.GaussianPropertyBuilder();
                        builder.strength = 1;
                        property = builder.makeProperty();
                        break;
                    case "_IEBAperture"://光圈
                        filter = new Filter(sharedPipe.getContext(), "TusdkImage");
                        conf = new Config();
                        conf.setString("name",name);
                        filter.setConfig(conf);
                        sharedPipe.addFilter(filterIds.get(parameters.getModel()),filter);
                        TusdkImageFilter.AperturePropertyBuilder aperture = new TusdkImageFilter.AperturePropertyBuilder();
                        aperture.blurSize = parameters.getFilterArg("aperture").getValue();
                        aperture.centerX = parameters.getFilterArg("centerX").getValue();
                        aperture.centerY = parameters.getFilterArg("centerY").getValue();
                        aperture.radius = parameters.getFilterArg("radius").getValue();
                        aperture.excessive = parameters.getFilterArg("excessive").getValue();
                        // From API 26 the float Color.argb takes alpha in 0 to 1 directly; older
                        // versions scale it to an int, for example 0.5 becomes 127.
                        aperture.color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Color.argb(parameters.getFilterArg("maskAlpha").getValue(),1f,1f,1f)
                                : Color.argb((int)(parameters.getFilterArg("maskAlpha").getValue() * 255),255,255,255);
                        aperture.degree = parameters.getFilterArg("degree").getValue();
                        aperture.selective = parameters.getFilterArg("selective").getValue();
                        property = aperture.makeProperty();
                        break;
                    // The skin filter gets its property straight away; the plastic filter gets the
                    // shared property set after the switch. The "ruddy" argument is not read here.
                    case "_IESSkinEdit":
                        Filter faceFilter = new Filter(sharedPipe.getContext(), "TusdkImage");
                        filter = new Filter(sharedPipe.getContext(), "TusdkFaceEditPlastic");
                        conf = new Config();
                        conf.setString("name","_ICSSkinSleek");
                        faceFilter.setConfig(conf);//添加美肤
                        sharedPipe.addFilter(filterIds.get(SelesParameters.FilterModel.SkinFace),faceFilter);
                        sharedPipe.addFilter(filterIds.get(SelesParameters.FilterModel.PlasticFace),filter);

                        TusdkImageFilter.SkinHazyPropertyBuilder skinHazyPropertyBuilder = new TusdkImageFilter.SkinHazyPropertyBuilder();
                        skinHazyPropertyBuilder.smoothing = parameters.getFilterArg("smoothing").getPrecentValue();
                        skinHazyPropertyBuilder.fair = parameters.getFilterArg("whitening").getPrecentValue();
                        faceFilter.setProperty("parameters",skinHazyPropertyBuilder.makeProperty());
                        TusdkFaceEditPlasticFilter.PropertyBuilder plasticPropertyBuilder = new TusdkFaceEditPlasticFilter.PropertyBuilder();
                        plasticPropertyBuilder.cheekThin = parameters.getFilterArg("chinSize").getPrecentValue();
                        plasticPropertyBuilder.eyeEnlarge = parameters.getFilterArg("eyeSize").getPrecentValue();
                        property = plasticPropertyBuilder.makeProperty();//美型PropertyBuilder
                        break;
                }
                break;
            // Builds all six colour items from the arguments in one pass, so every one of those
            // keys must be present; sharpness is not included.
            case Adjust:
                filter = new Filter(sharedPipe.getContext(), "ColorAdjust");
                sharedPipe.addFilter(filterIds.get(parameters.getModel()),filter);
                ColorAdjustFilter.PropertyItem temperature = new ColorAdjustFilter.PropertyItem("white-balance",parameters.getFilterArg("temperature").getValue(),parameters.getFilterArg("temperature").getValue());
                ColorAdjustFilter.PropertyItem highlightShadow = new ColorAdjustFilter.PropertyItem("highlight-shadow",parameters.getFilterArg("highlights").getValue(),parameters.getFilterArg("shadows").getValue());
                ColorAdjustFilter.PropertyItem brightness = new ColorAdjustFilter.PropertyItem("brightness",parameters.getFilterArg("brightness").getValue());
                ColorAdjustFilter.PropertyItem contrast = new ColorAdjustFilter.PropertyItem("contrast",parameters.getFilterArg("contrast").getValue());
                ColorAdjustFilter.PropertyItem saturation = new ColorAdjustFilter.PropertyItem("saturation",parameters.getFilterArg("saturation").getValue());
                ColorAdjustFilter.PropertyItem exposure = new ColorAdjustFilter.PropertyItem("exposure",parameters.getFilterArg("exposure").getValue());
                ColorAdjustFilter.PropertyBuilder propertyBuilder = new ColorAdjustFilter.PropertyBuilder();
                propertyBuilder.items.add(temperature);
                propertyBuilder.items.add(highlightShadow);
                propertyBuilder.items.add(brightness);
                propertyBuilder.items.add(contrast);
                propertyBuilder.items.add(saturation);
                propertyBuilder.items.add(exposure);
                filter.setProperty("parameters",propertyBuilder.makeProperty());
                break;
            // These models add no filter, so the image goes through a pipe left empty by
            // clearFilters.
            case CosmeticFace:
                break;
            case MonsterFace:
                break;
            case PlasticFace:
                break;
            case Scene:
                break;
            case SkinFace:
                break;
            case Sticker:
                break;
            case StickerFace:
                break;
            case Text:
                break;
            case None:
                break;
        }
        // A filter that was added without a built property keeps the parameters it already had.
        if(filter != null && property != null)
            filter.setProperty("parameters",property);
        // The input and output Images are released once the bitmap is copied out, so only the
        // returned Bitmap outlives the call.
        Image image = new Image(checkImage, 0);
        Image process = sharedPipe.process(image);
        Bitmap result = process.toBitmap();
        image.release();
        process.release();
        return result;
    }

    /**
     * Runs one named TusdkImage filter on a new pipe inside a new single-thread executor and
     * blocks until it finishes; the pipe is created and destroyed within the task. Returns null if
     * the task fails or the wait is interrupted.
     */
    public static Bitmap cosmeticImage(String name, Bitmap bitmap, SelesParameters parameters,long[] ptr,int lenght,int transIndex) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Bitmap checkImage = BitmapHelper.checkImageConfig(bitmap);
        Future<Bitmap> future = executor.submit(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                FilterPipe sharedPipe = new FilterPipe();
                sharedPipe.create();
                Filter filter = new Filter(sharedPipe.getContext(), "TusdkImage");
                Config conf = new Config();
                conf.setString("name",name);
                filter.setConfig(conf);
                sharedPipe.addFilter(10, filter);
                Image image = new Image(checkImage, 0);
                Image result = sharedPipe.process(image);
                Bitmap newImage = result.toBitmap();
                sharedPipe.destroy();
                return newImage;
            }
        });
        Bitmap result = null;
        try {
            result = future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public SelesParameters changeFilter(String name, SelesParameters parameter) {
        Future<SelesParameters> task = executor.submit(new Callable<SelesParameters>() {
            @Override
            public SelesParameters call() {
                // The returned parameters are new on each call; the arguments that the setup
                // methods register go on them, and the listener is attached before any setup runs.
                SelesParameters result = new SelesParameters(name,parameter.getModel());
                result.setListener(parametersListener);
                switch (parameter.getModel()){
                    case Comic:
                        break;
                    case Filter:
                        applyFilterByName(result,name,parameter);
                        break;
                    case CosmeticFace:
                        break;
                    case MonsterFace:
                        break;
                    case PlasticFace:
                        break;
                    case Scene:
                        break;
                    case SkinFace:
                        break;
                    case Sticker:
                        break;
                    case StickerFace:
                        break;
                    case Text:
                        break;
                    case ImageEdit:
                        // For ImageEdit the TusdkImage filter is created before the name switch; a
                        // name that matches no case leaves it unused and puts nothing in the pipe.
                        Filter filter = new Filter(pipe.getContext(),"TusdkImage");
                        switch (name){
                            case "_IEBAperture":
                                setupApertureFilter(filter,result,parameter,name);
                                break;
                            case "_IECHoly":
                                setupHolyLightFilter(filter,result,parameter,name);
                                break;
                            case "_IECHdr":
                                setupHdrFilter(filter,result,parameter,name);
                                break;
                            case "_IEBSharpen":
                                setupSharpenFilter(filter,result,parameter,name);
                                break;
                            case "_IELVignette":
                                setupVignetteFilter(filter,result,parameter,name);
                                break;
                            case "_IESSkinEdit":
                                Filter plasticFilter = new Filter(pipe.getContext(),"TusdkFaceEditPlastic");
                                setupSkinAndPlasticFilters(filter,plasticFilter,result,parameter,name);
                                break;
                        }
                        break;
                    case Adjust:
                        // The filter variable declared in the ImageEdit case is in scope for the
                        // whole switch block, so it is assigned again here.
                        filter = new Filter(pipe.getContext(),"ColorAdjust");
                        setupColorAdjustFilter(filter,result,parameter,name);
                        break;
                    case None:
                        return null;
                }
                // Runs the render directly, because this already executes on the worker after the
                // filter change.
                if(currentImage != null) requestRender();
                return result;
            }
        });
        try {
            return task.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    //用单线程
    @Override
    public void destroy() {
        // A second call, for example from finalize after an explicit destroy, returns here.
        if (mReleased) return;
        mReleased = true;
        // The pipe teardown is queued behind every task already on the worker, and shutdown lets
        // those run while refusing new ones.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                pipe.clearFilters();
                pipe.destroy();
            }
        });
        executor.shutdown();
    }

    @Override
    public Bitmap filterImage(Bitmap bitmap) {
        if(mReleased | !initialized) return bitmap;
        Future<Bitmap> task = executor.submit(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                Image inputImage = new Image(bitmap, 0);
                Image result = pipe.process(inputImage);
                inputImage.release();
                Bitmap bitmap = result.toBitmap();
                result.release();
                return bitmap;
            }
        });
        try {
            return task.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    @Override
    public EGLContext getSharedEGLContext() {
        return Engine.getInstance().getMainGLContext().getEGLContext();
    }

    @Override
    public void onDrawFrame() {
        if(mReleased || currentImage == null) return;
        Image cacheImage = new Image(currentImage,0);
        Image result = pipe.process(cacheImage);
        cacheImage.release();
        displayView.post(new Runnable() {
            @Override
            public void run() {
                displayView.updateImage(result);
                result.release();
            }
        });
    }

    @Override
    public boolean requestInit() {
        if(mReleased) return false;
        Future<Boolean> task = executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pipe = new FilterPipe();
                initialized = pipe.create();
                return initialized;
            }
        });
        try {
            return task.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void requestRender() {
        if(mReleased || !initialized) return;
        onDrawFrame();
    }

    @Override
    public boolean requestRenderSync() {
        Future<Boolean> task = executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                onDrawFrame();
                return true;
            }
        });
        try {
            return task.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setBackgroundColor(int color) {
        if(mReleased || !initialized) return;
        displayView.setBackgroundColor(color);
    }

    @Override
    public void setDisplayRect(RectF rectF) {
        if(mReleased || rectF == null || rectF.isEmpty()) return;
        if(initialized) return;
    }

    @Override
    public void setFilterDisable(SelesParameters.FilterModel model,boolean disable) {
        if(mReleased || !initialized) return;
        Future<Boolean> task = executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Example: with the Adjust filter in slot 21, disabling saves its Config and
                // deletes it. Listener updates are then dropped, so properties keeps the old
                // value, and enabling adds a new ColorAdjust filter at slot 21 with that value.
                if(disable){
                    Filter filter = pipe.getFilter(filterIds.get(model));
                    // Disabling an empty slot, for example twice in a row, returns false and
                    // leaves the saved Config as it is.
                    if(filter == null) return false;
                    Config config = filter.getConfig();
                    disabledConfigs.put(model,config);
                    pipe.deleteFilter(filterIds.get(model));
                }else{
                    // Enabling is a no-op unless a Config was saved by an earlier disable.
                    if(disabledConfigs.get(model) == null) return false;
                    Filter filter = new Filter(pipe.getContext(),filterNames.get(model));
                    filter.setConfig(disabledConfigs.get(model));
                    pipe.addFilter(filterIds.get(model),filter);
                    filter.setProperty("parameters",properties.get(model));
                    disabledConfigs.remove(model);
                }
                // Renders only after an actual change; the early false returns skip it.
                requestRender();
                return true;
            }
        });
        try {
            task.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImage(Bitmap bitmap, ImageOrientation orientation) {
        if(mReleased) return;
        if(bitmap == null) return;
        if(!initialized) return;
        // Stored on the calling thread so that the draw listener and onDrawFrame can see the new
        // image.
        currentImage = BitmapHelper.checkImageConfig(bitmap);
        displayView.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because destroy may have run before this callback, and the
                // shut-down executor would then reject the task.
                if(mReleased) return;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        requestRender();
                    }
                });
            }
        });
    }
}
