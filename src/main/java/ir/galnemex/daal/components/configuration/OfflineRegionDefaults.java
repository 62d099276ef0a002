/*
 * Supplies the built-in list of offline map regions as a JSON array embedded in the code and
 * parsed with Gson on demand. OfflineRegionManager uses it so that regions exist before any server
 * response, and its first non-empty fetch replaces them.
 */
package ir.galnemex.daal.components.configuration;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.galnemex.daal.models.offline_map.RawOfflineRegion;

import java.util.ArrayList;
import java.util.List;

public class OfflineRegionDefaults {

    /**
     * Each call parses the literal again and returns a new list, so a caller can mutate the result
     * without affecting later calls. OfflineRegionManager relies on this when it clears and
     * refills the list in place.
     */
    public static ArrayList<RawOfflineRegion> defaultRegions() {
        // Each element is an object with the string fields id, name and points, which Gson maps
        // onto RawOfflineRegion. The names are written as Unicode escapes, which Java resolves at
        // compile time, so the text reaching Gson already holds the real characters. Backslashes
        // inside points values are doubled in the source because the Java literal and then the
        // JSON parser each unescape once, leaving a single backslash in the stored string.
        String rawData = "[{\"id\":\"357359\",\"name\":\"\u0627\u0631\u0627\u06a9\",\"points\":\"kjtnEqnsmHqrGemEoiIc|Hd_IszY~rGsgAzHpnl@\"},{\"id\":\"358155\",\"name\":\"\u0627\u0631\u062f\u0628\u06cc\u0644\",\"points\":\"}ikhFydgeHw|HesBsbG{`Lu_Dw_QAoG|IciDtv@ojDd{CipDvbAfa@z{R~hXreAxtGrP~oIqtGdrD\"},{\"id\":\"359865\",\"name\":\"\u0627\u0631\u0648\u0645\u06cc\u0647\",\"points\":\"ccmdFgnnqGy|Ks`NRwEjlQc}NhmD_{Av~@a@~i@pzB`yB|gJnE~|AkCzp@mWbuDqDnImfPpmG\"},{\"id\":\"360847\",\"name\":\"\u0627\u0635\u0641\u0647\u0627\u0646\",\"points\":\"ofegEiemyHcx@u{B{@uCufDcaf@lvCiiJp|Zg|SjAY~nPhqJxgJxrI|fAthLw}C~oIm_J`mRgug@~{H\"},{\"id\":\"358874\",\"name\":\"\u0627\u0647\u0648\u0627\u0632\",\"points\":\"{z{}DyzigHgrk@uyMx}Vap\\\\hiQgdB~gFy]rcKlz_@obPjsN\"},{\"id\":\"358876\",\"name\":\"\u0627\u06cc\u0644\u0627\u0645\",\"points\":\"ywglEkn`zGuh@kPobB{gGza@{{D`A{@feBrt@`|@no@twFziFuDnDc`Ahz@}kFdfA\"},{\"id\":\"359382\",\"name\":\"\u0628\u062c\u0646\u0648\u0631\u062f\",\"points\":\"e|wcFytn|IcmIc~JbzIewNz`Fb{E~`AvfIOrzAwEj^shHlwE\"},{\"id\":\"360350\",\"name\":\"\u0628\u0646\u062f\u0631 \u0639\u0628\u0627\u0633\",\"points\":\"ypndDga~tIuaLau@gKo[ucRizz@ev@k}LjkBolBlNaJ`@SvfMviI~zFfk]pUj{ArrF`qc@\"},{\"id\":\"359841\",\"name\":\"\u0628\u0648\u0634\u0647\u0631\",\"points\":\"icroDgubuH_hB_O}h@oGo{Eu~AeB_A_Au@iC_C|`Fca\\\\j~Eoq@~hA`eBhnCbiV{FvPgcCfeEsmArh@}eAtA\"},{\"id\":\"359677\",\"name\":\"\u0628\u064a\u0631\u062c\u0646\u062f\",\"points\":\"chsgEgd|gJy@ImpG_tQusAocKGqHp@kH~xPaqCfdBt}FunB~pNifAphFaFtUqyBzlC\"},{\"id\":\"358926\",\"name\":\"\u062a\u0628\u0631\u06cc\u0632\",\"points\":\"}_cgFowixGedNueFqbKcsGjfBkaQnlK_a^`s@amAvkKsaHftC{x@lr@ngBdDth\\\\eeAfrl@ssEhC\"},{\"id\":\"360846\",\"name\":\"\u062a\u0647\u0631\u0627\u0646\",\"points\":\"cwhyEoxsvH}hKajfA[c`ChuAakR`dAgcDfyIinQr_BscClod@boPlvHbpLjuPxmeAChAE@khfA~|S\"},{\"id\":\"357205\",\"name\":\"\u062e\u0631\u0645 \u0622\u0628\u0627\u062f\",\"points\":\"{m|jEohpeH}mAaUk}J_k`@`uHgzA~qBbpO|p@f}LuL|lE\"},{\"id\":\"360171\",\"name\":\"\u0631\u0634\u062a\",\"points\":\"sasbFewbmHucDscAmqBytBa_BgqEfyBmlQ~|Qq[wc@fxXcrAtjAehFvpB\"},{\"id\":\"358413\",\"name\":\"\u0632\u0627\u0647\u062f\u0627\u0646\",\"points\":\"ao}rD{c_rJkpGgv@i`JqkAcYsiC~nLakKneOsdH`@TtjG|qVmuPnkE\"},{\"id\":\"358700\",\"name\":\"\u0632\u0646\u062c\u0627\u0646\",\"points\":\"qqe_Fad|eHm_GopHui@a`Nt|Tgc^rqGsh@v|@lqFwcGniRe}Mnb]\"},{\"id\":\"358631\",\"name\":\"\u0633\u0627\u0631\u06cc\",\"points\":\"sec~EglnbIcpCy@kkByoBmb@_hEuc@wyJbnEoe@llB`BvkJh_F}qEtrIwoCxdD\"},{\"id\":\"358773\",\"name\":\"\u0633\u0645\u0646\u0627\u0646\",\"points\":\"om~wE{_pdIo_KwnDaKeSihAafZhCmD|vD`bAvvDhcJjcClqHq@bgB}_@nmF\"},{\"id\":\"359376\",\"name\":\"\u0633\u0646\u0646\u062f\u062c\",\"points\":\"acrvEskr}GgQiFszCaaD}@cAmUaXqeBqzF|yNmiJbkL`wK_WxaBgHhRudFhkDuiJdmBsGz@\"},{\"id\":\"358038\",\"name\":\"\u0634\u0647\u0631\u06a9\u0631\u062f\",\"points\":\"acjdEcpcuHtaJ_tOfDbLmkB`xJmI`GgBlAylFhcC\"},{\"id\":\"360817\",\"name\":\"\u0634\u06cc\u0631\u0627\u0632\",\"points\":\"yxttDiyu~H{zJuMcc@sUj_A}sEh}Fc`I|be@}pe@r_AqOr`BaWpqKlcGtnB`nNbDn[_{KhfQquMfsIux[jiC\"},{\"id\":\"359286\",\"name\":\"\u0642\u0632\u0648\u06cc\u0646\",\"points\":\"g_f|EopzoHohK{aBizBiiBkL{]kuCezMmMgm@oAqs@ho@mF~oReGjzFtqLebF~eK\"},{\"id\":\"360223\",\"name\":\"\u0642\u0645\",\"points\":\"gm`rE_kytHy}j@eoDaImk@aW}rHj]g_@|DsDdnYknP||XcsCdYf\\\\eXnpUk|ChuKcsBzsB\"},{\"id\":\"360456\",\"name\":\"\u0645\u0634\u0647\u062f\",\"points\":\"qed~EehmhJsjAmr@v|DcweAjgJ}|o@vv@s}Ejsi@a|GlpArt@rxDtcCfhFjck@jl@dqH\\\\bH_RxwJoh_Ane{@wm@|b@_}H|fC\"},{\"id\":\"359871\",\"name\":\"\u0647\u0645\u062f\u0627\u0646\",\"points\":\"wodsE{xsfH{`QghGgnAo`AqdDuyIkHeoAbwRqiAxwArgAlrCd|B~XhxDRvT}}@hjL\"},{\"id\":\"360093\",\"name\":\"\u064a\u0627\u0633\u0648\u062c\",\"points\":\"siozDa{lyHejFe\\\\dxNilPlgB{VflAhCj}B~o@_YnoA{oBhjDcwA~`Cy|Abx@g`GbuB\"},{\"id\":\"359460\",\"name\":\"\u06a9\u0631\u062c\",\"points\":\"}x`yEwbstHevc@q`PU{BaKccAOca@xFmxF~z@_jTlbBwzClhQayNnfFor@loSdtAfD`A`nA~n@m~Djsn@wmAdoDowAj`EypDfkG\"},{\"id\":\"359537\",\"name\":\"\u06a9\u0631\u0645\u0627\u0646\",\"points\":\"cm}wDy`szIoNMmCyC}[em@uoB{bEqwBm_Hw~@ayJfyQopNjp@q@xgEpaFbvBzfPu@fCqoH`gPm~HbmA\"},{\"id\":\"358781\",\"name\":\"\u06a9\u0631\u0645\u0627\u0646\u0634\u0627\u0647\",\"points\":\"_|lpEanz}Ge_Lc_EsqBo~HsAw_HbhAyuEnpC_gDpCgCpb@mXv`C|lBpsFxrHnbEvrN]hA{rCv~DymBtpAi\\\\tPeE|@\"},{\"id\":\"359640\",\"name\":\"\u06af\u0631\u06af\u0627\u0646\",\"points\":\"_uz_FocyjIy{IwtHddFylIprAgaBnp@a@|uFzuA|c@pVdLfnHaiGjoHmk@xW\"},{\"id\":\"358374\",\"name\":\"\u06cc\u0632\u062f\",\"points\":\"ajuaEk|ajIekAmr@}wHemFrt@ocOf[cc@tlBeyApuHgjFztL}iAlNvLfPzRlqCxeLy`HhqSaBlB_h@rl@e]``@i}Hlh@sn@hC\"}]";

        // A new Gson with no custom configuration is created on each call.
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds RawOfflineRegion objects rather
        // than maps. Gson materializes a List as an ArrayList by default, which is what lets the
        // cast succeed. A malformed literal would make fromJson throw JsonSyntaxException out of
        // this method.
        return (ArrayList<RawOfflineRegion>) gson.fromJson(rawData, new TypeToken<List<RawOfflineRegion>>() {
        }.getType());
    }
}
