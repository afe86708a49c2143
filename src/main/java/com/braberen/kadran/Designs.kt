/*
 * Saves watch-face designs as one folder per design under the app's files directory, each holding
 * a JSON settings file, an optional JPEG photo and an optional PNG cover. toJson and fromJson map
 * a FaceConfig to JSON and back, and fromJson fills any absent key from a default FaceConfig so
 * that older or partial files still load. save writes a folder and returns its id, which load,
 * delete and the list entries then use. The draft id is a reserved folder name that list skips and
 * hasDraft checks.
 */
package com.braberen.kadran

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Saved designs: filesDir/tasarimlar/<id>/{ayar.json, foto.jpg, kapak.png}.
 * Settings are kept in a JSON file and the cover thumbnail is shown in the list.
 */
object Designs {

    /** Draft folder; not shown in the list. */
    const val DRAFT = "_taslak"

    /**
     * The folder is created on every call, and mkdirs does nothing when it already exists, so
     * callers can always build paths under the returned directory.
     */
    private fun root(ctx: Context): File =
        File(ctx.filesDir, "tasarimlar").apply { mkdirs() }

    // ---- FaceConfig ↔ JSON ----

    fun toJson(c: FaceConfig): JSONObject = with(c) {
        JSONObject().apply {
            // Float fields are stored as doubles through JSONObject's double overload, and
            // fromJson narrows them back with its optFloat helper.
            put("bgPreset", bgPreset); put("zoom", zoom.toDouble())
            put("offX", offX.toDouble()); put("offY", offY.toDouble())
            put("dim", dim.toDouble()); put("type", type)
            put("accent", accent)
            put("text", text); put("text2", text2); put("font", font); put("textColor", textColor)
            put("textScale", textScale.toDouble()); put("textDx", textDx.toDouble()); put("textDy", textDy.toDouble())
            put("textEffect", textEffect); put("upper", upper); put("textAlpha", textAlpha); put("textVisible", textVisible)
            put("digitFont", digitFont); put("digitColor", digitColor)
            put("numerals", numerals); put("digitSet", digitSet)
            put("handStyle", handStyle); put("handColor", handColor)
            put("widgetStyle", widgetStyle)
            put("aodColor", aodColor); put("aodBg", aodBg); put("aodDate", aodDate)
            put("aodText", aodText); put("aodData", aodData); put("aodNumerals", aodNumerals)
            put("aodFilled", aodFilled)
            put("numFont", numFont); put("numColor", numColor)
            put("numSize", numSize.toDouble()); put("numWeight", numWeight)
            put("numShadow", numShadow); put("numGlow", numGlow)
            put("num12Accent", num12Accent)
            put("bezel", bezel); put("bezelColor", bezelColor)
            put("tickColor", tickColor)
            put("handShadow", handShadow); put("handGlow", handGlow)
            put("handLume", handLume); put("handOutline", handOutline)
            put("handSize", handSize.toDouble())
            put("secMode", secMode); put("secStyle", secStyle); put("secColor", secColor)
            put("secDigital", secDigital)
            put("showDate", showDate)
            put("vignetteOn", vignetteOn)
            // This is the format version: fromJson treats a file without "v" as version 1 and
            // appends the date fields for the stored type to its field list.
            put("v", 2)
            put("handsMode", handsMode)
            put("typeTime", typeTime)
            put("extraTime", extraTime)
            put("timeDx", timeDx.toDouble()); put("timeDy", timeDy.toDouble())
            put("digX", digX.toDouble()); put("digY", digY.toDouble())
            put("digSize", digSize.toDouble()); put("digStyle", digStyle)
            put("digColor", digColor)
            put("dataScale", dataScale.toDouble())
            put("fileName", fileName)
            put("secRing", secRing)
            // The icon array is always written, even when empty, and uses one-letter keys that
            // fromJson reads back with the same letters.
            put("icons", JSONArray().apply {
                icons.forEach { d ->
                    put(JSONObject().apply {
                        put("i", d.icon); put("x", d.x.toDouble()); put("y", d.y.toDouble())
                        put("s", d.size.toDouble()); put("c", d.color); put("j", d.jump)
                        put("g", d.glow)
                    })
                }
            })
            // Bars and fields are nullable, and a null list omits its key entirely. On load the
            // result is then null bars, or the type's default fields, which is not the same as an
            // empty list.
            bars?.let { list ->
                put("bars", JSONArray().apply {
                    list.forEach { b ->
                        put(JSONObject().apply {
                            // The enum is stored by its name, so an entry whose name no longer
                            // matches a DataKind constant is dropped when the file is loaded.
                            put("kind", b.kind.name); put("shape", b.shape)
                            put("x", b.x.toDouble()); put("y", b.y.toDouble())
                            put("size", b.size.toDouble()); put("theme", b.theme)
                            put("color", b.color)
                            put("showNum", b.showNum); put("showTitle", b.showTitle)
                            put("track", b.track)
                        })
                    }
                })
            }
            fields?.let { list ->
                put("fields", JSONArray().apply {
                    list.forEach { f ->
                        put(JSONObject().apply {
                            put("kind", f.kind.name); put("x", f.x.toDouble()); put("y", f.y.toDouble())
                            put("font", f.font); put("color", f.color); put("alpha", f.alpha)
                            put("bg", f.bg); put("bgColor", f.bgColor)
                            put("size", f.size.toDouble())
                        })
                    }
                })
            }
        }
    }

    fun fromJson(j: JSONObject, photo: Bitmap?): FaceConfig = with(j) {
        // A local helper that reads a double and narrows it to Float, with a Float default.
        fun optFloat(key: String, def: Float): Float = optDouble(key, def.toDouble()).toFloat()
        // This default instance supplies the fallback for every key that is absent from the file.
        val d = FaceConfig()
        val parsedFields: List<Field>? = optJSONArray("fields")?.let { arr ->
            val list = (0 until arr.length()).mapNotNull { i ->
                val f = arr.getJSONObject(i)
                // An unknown kind name makes valueOf throw, and that entry is skipped through
                // mapNotNull instead of failing the whole load.
                val kind = runCatching { DataKind.valueOf(f.getString("kind")) }.getOrNull()
                kind?.let {
                    // A missing position defaults to 233 on both axes, size to 1 and alpha to 255,
                    // while font, color and background default to 0.
                    Field(it, f.optDouble("x", 233.0).toFloat(),
                        f.optDouble("y", 233.0).toFloat(),
                        f.optInt("font"), f.optInt("color"), f.optInt("alpha", 255),
                        f.optInt("bg"), f.optInt("bgColor"), f.optDouble("size", 1.0).toFloat())
                }
            }
            // The date fields are appended only when a fields array exists. For example, a file
            // with no "v" reads as 1, which is below 2, so dateFields(type) is added; a version 2
            // file keeps its list as stored.
            if (optInt("v", 1) < 2) list + FaceTypes.dateFields(optInt("type", 0)) else list
        }
        // optJSONObject returns null for an element that is not an object, so such entries are
        // skipped. The icon index is clamped into the ICONS range, so an index of -1 becomes 0.
        val icons: List<Deco> = optJSONArray("icons")?.let { arr ->
            (0 until arr.length()).mapNotNull { i ->
                val o = arr.optJSONObject(i) ?: return@mapNotNull null
                Deco(o.optInt("i").coerceIn(0, FaceTypes.ICONS.size - 1),
                    o.optDouble("x", 233.0).toFloat(), o.optDouble("y", 233.0).toFloat(),
                    o.optDouble("s", 1.0).toFloat(), o.optInt("c"), o.optInt("j"),
                    o.optBoolean("g"))
            }
        } ?: emptyList()
        // An absent "bars" key gives null. The flags showNum, showTitle and track default to true
        // when missing.
        val parsedBars: List<Bar>? = optJSONArray("bars")?.let { arr ->
            (0 until arr.length()).mapNotNull { i ->
                val b = arr.getJSONObject(i)
                val kind = runCatching { DataKind.valueOf(b.getString("kind")) }.getOrNull()
                kind?.let {
                    Bar(it, b.optInt("shape"),
                        b.optDouble("x", 233.0).toFloat(),
                        b.optDouble("y", 233.0).toFloat(),
                        b.optDouble("size", 1.0).toFloat(),
                        b.optInt("theme"), b.optInt("color"),
                        b.optBoolean("showNum", true),
                        b.optBoolean("showTitle", true),
                        b.optBoolean("track", true))
                }
            }
        }
        // Every value falls back to the default config, with these exceptions: text, text2 and
        // fileName default to an empty string, and textVisible defaults to true. Only type and
        // secRing are clamped into their table ranges.
        FaceConfig(
            photo = photo,
            bgPreset = optInt("bgPreset", d.bgPreset),
            zoom = optFloat("zoom", d.zoom),
            offX = optFloat("offX", d.offX),
            offY = optFloat("offY", d.offY),
            dim = optFloat("dim", d.dim),
            type = optInt("type", d.type).coerceIn(0, FaceTypes.NAMES.size - 1),
            accent = optInt("accent", d.accent),
            text = optString("text", ""),
            text2 = optString("text2", ""),
            font = optInt("font", d.font),
            textColor = optInt("textColor", d.textColor),
            textScale = optFloat("textScale", d.textScale),
            textDx = optFloat("textDx", d.textDx),
            textDy = optFloat("textDy", d.textDy),
            textEffect = optInt("textEffect", d.textEffect),
            upper = optBoolean("upper", d.upper),
            textAlpha = optInt("textAlpha", d.textAlpha),
            textVisible = optBoolean("textVisible", true),
            digitFont = optInt("digitFont", d.digitFont),
            digitColor = optInt("digitColor", d.digitColor),
            numerals = optInt("numerals", d.numerals),
            digitSet = optInt("digitSet", d.digitSet),
            handStyle = optInt("handStyle", d.handStyle),
            handColor = optInt("handColor", d.handColor),
            fields = parsedFields ?: FaceTypes.defaultFields(optInt("type", 0)),
            widgetStyle = optInt("widgetStyle", d.widgetStyle),
            aodColor = optInt("aodColor", d.aodColor),
            aodBg = optInt("aodBg", d.aodBg),
            aodDate = optBoolean("aodDate", d.aodDate),
            aodText = optBoolean("aodText", d.aodText),
            aodData = optBoolean("aodData", d.aodData),
            aodNumerals = optBoolean("aodNumerals", d.aodNumerals),
            aodFilled = optBoolean("aodFilled", d.aodFilled),
            numFont = optInt("numFont", d.numFont),
            numColor = optInt("numColor", d.numColor),
            numSize = optFloat("numSize", d.numSize),
            numWeight = optInt("numWeight", d.numWeight),
            numShadow = optInt("numShadow", d.numShadow),
            numGlow = optInt("numGlow", d.numGlow),
            num12Accent = optBoolean("num12Accent", d.num12Accent),
            bezel = optInt("bezel", d.bezel),
            bezelColor = optInt("bezelColor", d.bezelColor),
            tickColor = optInt("tickColor", d.tickColor),
            handShadow = optInt("handShadow", d.handShadow),
            handGlow = optInt("handGlow", d.handGlow),
            handLume = optInt("handLume", d.handLume),
            handOutline = optBoolean("handOutline", d.handOutline),
            handSize = optFloat("handSize", d.handSize),
            secMode = optInt("secMode", d.secMode),
            secStyle = optInt("secStyle", d.secStyle),
            secColor = optInt("secColor", d.secColor),
            secDigital = optBoolean("secDigital", d.secDigital),
            secRing = optInt("secRing", 0).coerceIn(0, FaceTypes.SEC_RINGS.size - 1),
            icons = icons,
            handsMode = optInt("handsMode", d.handsMode),
            typeTime = optBoolean("typeTime", d.typeTime),
            timeDx = optFloat("timeDx", d.timeDx),
            timeDy = optFloat("timeDy", d.timeDy),
            extraTime = optBoolean("extraTime", d.extraTime),
            digX = optFloat("digX", d.digX),
            digY = optFloat("digY", d.digY),
            digSize = optFloat("digSize", d.digSize),
            digStyle = optInt("digStyle", d.digStyle),
            digColor = optInt("digColor", d.digColor),
            bars = parsedBars,
            dataScale = optFloat("dataScale", d.dataScale),
            fileName = optString("fileName", ""),
            showDate = optBoolean("showDate", d.showDate),
            vignetteOn = optBoolean("vignetteOn", d.vignetteOn)
        )
    }

    /**
     * One list entry. The id is the folder name, and thumb points to the cover path, which may not
     * exist if no cover was ever saved.
     */
    class Saved(val id: String, val name: String, val time: Long, val thumb: File)

    /**
     * A null id creates a new folder named from the current time in milliseconds, while an
     * existing id overwrites that folder. The returned id is the handle that load and delete
     * expect.
     */
    fun save(ctx: Context, cfg: FaceConfig, name: String, cover: Bitmap?, id: String? = null): String {
        val dirId = id ?: System.currentTimeMillis().toString()
        val dir = File(root(ctx), dirId).apply { mkdirs() }
        /**
         * Name and time are added alongside the config keys, and list reads them back for display
         * and sorting.
         */
        val json = toJson(cfg).put("name", name).put("time", System.currentTimeMillis())
        // The photo is rewritten only when it differs from the last saved one (tracked by photoTag).
        val photoFile = File(dir, "foto.jpg")
        cfg.photo?.let { p ->
            val tag = System.identityHashCode(p)
            // The previous tag is consulted only when the photo file exists, so a missing file
            // always forces a write.
            val prev = if (photoFile.exists()) readJson(dir) else null
            // With no previous JSON, optInt is not called and the null result differs from the
            // tag, so the photo is written.
            if (prev?.optInt("photoTag") != tag) {
                photoFile.outputStream().use { p.compress(Bitmap.CompressFormat.JPEG, 92, it) }
            }
            json.put("photoTag", tag)
        } ?: photoFile.delete()
        /**
         * The settings are written after the photo, so the stored photoTag describes the file that
         * is now on disk.
         */
        File(dir, "ayar.json").writeText(json.toString())
        /**
         * A null cover leaves any existing kapak.png in place. Otherwise the cover is scaled to
         * 240 by 240 and stored losslessly as PNG.
         */
        cover?.let { c ->
            File(dir, "kapak.png").outputStream().use {
                Bitmap.createScaledBitmap(c, 240, 240, true)
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        return dirId
    }

    /**
     * Returns null both for a missing file and for text that does not parse. save, load and list
     * all rely on this helper.
     */
    private fun readJson(dir: File): JSONObject? =
        File(dir, "ayar.json").takeIf { it.exists() }
            ?.let { runCatching { JSONObject(it.readText()) }.getOrNull() }

    /**
     * Returns null when the folder has no readable settings or when fromJson throws, for example
     * on a bars or fields element that is not an object.
     */
    fun load(ctx: Context, id: String): FaceConfig? {
        val dir = File(root(ctx), id)
        val json = readJson(dir) ?: return null
        val photoFile = File(dir, "foto.jpg")
        val photo = if (photoFile.exists())
            // A missing file, or one BitmapFactory cannot decode, gives a null photo. A decoded
            // photo is copied to an immutable ARGB_8888 bitmap.
            BitmapFactory.decodeFile(photoFile.path)?.copy(Bitmap.Config.ARGB_8888, false)
        else null
        return runCatching { fromJson(json, photo) }.getOrNull()
    }

    /** Saved designs, newest first; the DRAFT folder is skipped. */
    fun list(ctx: Context): List<Saved> =
        (root(ctx).listFiles()?.toList() ?: emptyList())
            .filter { it.isDirectory && it.name != DRAFT }
            .mapNotNull { dir ->
                val j = readJson(dir) ?: return@mapNotNull null
                // Folders without readable JSON were already dropped above. A missing name falls
                // back to "Tasarım", and a missing time falls back to 0, which sorts that entry
                // last.
                Saved(dir.name, j.optString("name", "Tasarım"),
                    j.optLong("time"), File(dir, "kapak.png"))
            }
            .sortedByDescending { it.time }

    /**
     * Removes the whole folder with its photo and cover. Passing DRAFT clears the draft.
     */
    fun delete(ctx: Context, id: String) {
        File(root(ctx), id).deleteRecursively()
    }

    /** Whether the draft folder holds saved settings. */
    fun hasDraft(ctx: Context): Boolean = File(root(ctx), DRAFT).run {
        // Only the file's existence is checked, so a draft whose JSON does not parse still counts,
        // even though load would return null for it.
        File(this, "ayar.json").exists()
    }
}
