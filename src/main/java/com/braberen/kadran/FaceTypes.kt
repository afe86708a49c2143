/*
 * Catalogues sixty watch-face types, numbered 0 to 59 by their position in NAMES, and supplies the
 * label lists and per-type defaults a face is built from. Every option list is positional. A
 * stored setting is an index into it, so reordering or inserting an entry shifts the meaning of
 * every later index. The per-type functions are plain when tables with no mutable state.
 * defaultFields joins dataFields and dateFields, while defaultBars, defaultWidget and look are
 * read independently. BAR_THEMES and ICONS append Pack's name lists when this object is first
 * initialised, so their leading built-in entries keep fixed indices.
 */
package com.braberen.kadran

import java.util.Locale

/**
 * Görünüm tanımları, seçenek listeleri ve görünüme göre varsayılan
 * alan, bar ve gösterge yerleşimleri.
 */
object FaceTypes {
    /**
     * NAMES and INFO must keep the same length and order. The trailing index comments are the type
     * numbers that every when table, LOOKS and the category lists below use as keys.
     */
    val NAMES = listOf(
        "Klasik Analog",      // 0
        "Dijital Dev",        // 1
        "Hibrit Spor",        // 2
        "Minimal",            // 3
        "Sportif Veri",       // 4
        "Kronograf",          // 5
        "Neon Dijital",       // 6
        "Alt Bant",           // 7
        "Kavisli Yazı",       // 8
        "Halka Çerçeve",      // 9
        "Portre Çerçeve",     // 10
        "Yan Panel",          // 11
        "Pilot",              // 12
        "Dalgıç",             // 13
        "Hibrit Panel",       // 14
        "Hibrit Kokpit",      // 15
        "Retro LCD",          // 16
        "Dijital Yığın",      // 17
        "Dijital Pano",       // 18
        "Klasik Roma",        // 19
        "Radar Hibrit",       // 20
        "Aktivite Halkaları", // 21
        "Kart Saat",          // 22
        "Hibrit Yaylar",      // 23
        "Taktik",             // 24
        "LED Barlar",         // 25
        "Bauhaus",            // 26
        "Gösterge Paneli",    // 27
        "Dijital Kenar",      // 28
        "Ultra Spor",         // 29
        "Altın Saray",        // 30
        "Malakit",            // 31
        "Gece Gökyüzü",       // 32
        "Karbon Yarış",       // 33
        "Titanyum",           // 34
        "Dalgıç Mavi",        // 35
        "Bordo Klasik",       // 36
        "Sakura",             // 37
        "Steampunk",          // 38
        "Art Deco",           // 39
        "Pilot Kamuflaj",     // 40
        "Şam Çeliği",         // 41
        "Gül Altın",          // 42
        "Krom Dev",           // 43
        "Altın Kule",         // 44
        "Neon Siber",         // 45
        "Fosfor",             // 46
        "Emaye Yarış",        // 47
        "Buz Cam",            // 48
        "Turuncu Pano",       // 49
        "Gül Dijital",        // 50
        "Titanyum Kart",      // 51
        "Art Deco Dijital",   // 52
        "Siber HUD",          // 53
        "Synthwave",          // 54
        "Hibrit Karbon",      // 55
        "Hibrit Titan",       // 56
        "Hibrit Okyanus",     // 57
        "Hibrit Gece",        // 58
        "Hibrit Bakır"        // 59
    )

    // Her görünüm için kısa açıklama; NAMES ile aynı sırada.
    val INFO = listOf(
        "Akrep-yelkovan, dakika çizgileri, gün penceresi",
        "Kocaman dijital saat, tam tarih",
        "İbreler + dijital saat + adım/nabız/pil",
        "İnce ibreler, sade görünüm",
        "Dijital saat + veri kutuları",
        "Üç alt kadranlı kronograf",
        "Parlayan 7 segment rakamlar",
        "Kilit ekranı gibi alt bant",
        "Yazı üst kenarda kavisli",
        "Kalın dakika halkası + dijital",
        "Fotoğraf ortada yuvarlak çerçevede",
        "Saat ve dakika sağda alt alta",
        "Büyük rakamlar, 12'de üçgen, tarih penceresi",
        "Dalış halkası, fosforlu işaretler",
        "İbreler + üstte dijital saat + 2 alt kadran",
        "İbreler + altta dijital saat paneli",
        "Eski LCD ekran görünümü",
        "Saat üstte, dakika altta, kocaman",
        "Dijital saat + 4 veri kutusu",
        "Roma rakamları, Breguet ibreler",
        "Radar halkaları + ince ibreler + dijital",
        "Dijital saat + adım, kalori, nabız halkaları",
        "Kartlı (flip) büyük dijital saat",
        "İbreler + kenarda pil ve adım yayları",
        "24 saat halkası, ibre + dijital pencere",
        "Dijital saat + dikey LED veri barları",
        "Renkli geometrik, sade ibreler",
        "İbreler + nabız ve pil göstergeleri",
        "Dev dijital saat + kenarda adım ve pil yayları",
        "Takimetre halkası, ibreler, yatay barlar",
        "Şampanya zemin, altın rakamlar, Breguet ibre, küçük saniye",
        "Malakit taş, altın çiçek rakamlar, demiryolu dakika halkası",
        "Takımyıldız zemin, ay penceresi, hilal ibreler",
        "Karbon yarış zemini, takimetre, krom rakamlar",
        "Fırçalı titanyum, ince rakamlar, turuncu taktik ibreler",
        "Anodize mavi, dalış halkası, fosforlu bloklar",
        "Bordo güneş, Roma bronz rakamlar, barok ibreler",
        "Sakura zemin, fildişi yaprak rakamlar",
        "Dişliler, steampunk rakamlar, türbin ibreler",
        "Art deco zümrüt, Bauhaus altın rakamlar",
        "Kamuflaj, fosfor rakamlar, pilot üçgeni",
        "Şam çeliği, çelik spor rakamlar, mavi çelik ibreler",
        "Gül altın halka, gül altın rakamlar, yaprak ibreler",
        "Karbon fiber üstünde dev krom rakamlar",
        "Kevlar altın, alt alta altın saat",
        "Neon karbon, parlayan neon rakamlar, veri halkaları",
        "Grafit seramik, fosfor rakamlar, LED barlar",
        "Yarış şeridi, kırmızı emaye rakamlar, 3 veri kutusu",
        "Buzlu cam, buz mavisi rakamlar, sade",
        "Dövme karbon, turuncu rakamlar, 4 veri kutusu",
        "Bordo deri, gül altın rakamlar",
        "Mat seramik, kart üstünde titanyum rakamlar",
        "Art deco bakır, çerçeveli altın rakamlar",
        "Siber HUD, turkuaz devre rakamlar, kenar yayları",
        "Synthwave gün batımı, neon mor tüp rakamlar",
        "Kırmızı kevlar, karbon yarış ibreler + çelik saat",
        "Teknik petek, neon siber ibreler + fosfor saat",
        "Turkuaz dalga, fosfor dalgıç ibreler + çelik saat",
        "Gece sunburst, siber ibreler + neon saat",
        "Bakır fırçalı, altın dauphine ibreler + altın saat"
    )

    /** Bir görünümün estetik kimliği. */
    data class Look(
        val bg: Int = 0,
        val num: Int = -1,
        val hand: Int = 0,
        val digits: Int = 0,
        val accent: Int = 0     // ARGB
    )

    // Rakam stili 0'dan büyükse 10, ibre stili 0'dan büyükse 24 kaydırılır;
    // ibre stili 0 veya altındaysa 0 olur.
    private fun lk(bg: Int, num: Int, hand: Int, digits: Int, accent: Long): Look =
        Look(bg, if (num > 0) num + 10 else num, if (hand > 0) hand + 24 else 0, digits, accent.toInt())

    /** type → kimlik. */
    private val LOOKS: Map<Int, Look> = mapOf(
        30 to lk(40, 21, 1, 0, 0xFFE2B866),
        31 to lk(2, 11, 2, 0, 0xFFE8C77A),
        32 to lk(3, 6, 39, 0, 0xFF9CC8FF),
        33 to lk(16, 22, 29, 0, 0xFFFF3B30),
        34 to lk(50, 25, 45, 0, 0xFFFF8A1F),
        35 to lk(54, 0, 22, 0, 0xFFFF8A1F),
        36 to lk(44, 14, 20, 0, 0xFFE2B866),
        37 to lk(18, 19, 7, 0, 0xFFFF9EC4),
        38 to lk(33, 15, 36, 0, 0xFFD39A52),
        39 to lk(27, 7, 17, 0, 0xFFE8C77A),
        40 to lk(57, 26, 16, 0, 0xFFB6FF5C),
        41 to lk(45, 31, 44, 0, 0xFFD8DEE6),
        42 to lk(22, 24, 48, 0, 0xFFF2B8A0),
        43 to lk(49, -1, 0, 22, 0xFFFF3B30),
        44 to lk(52, -1, 0, 21, 0xFFE2B866),
        45 to lk(61, -1, 0, 23, 0xFF39D7FF),
        46 to lk(68, -1, 0, 26, 0xFF8CFF6A),
        47 to lk(55, -1, 0, 27, 0xFFFF4040),
        48 to lk(71, -1, 0, 29, 0xFF7CC8FF),
        49 to lk(53, -1, 0, 30, 0xFFFF8A1F),
        50 to lk(72, -1, 0, 24, 0xFFF2B8A0),
        51 to lk(51, -1, 0, 25, 0xFFFF8A1F),
        52 to lk(10, -1, 0, 7, 0xFFE8C77A),
        53 to lk(25, -1, 0, 18, 0xFF2FE6D6),
        54 to lk(32, -1, 0, 34, 0xFFFF4FD8),
        55 to lk(63, 32, 41, 31, 0xFFFF3B30),
        56 to lk(67, 0, 46, 33, 0xFF39D7FF),
        57 to lk(65, 33, 42, 31, 0xFF7CE8FF),
        58 to lk(58, 23, 40, 23, 0xFF39D7FF),
        59 to lk(66, 35, 43, 35, 0xFFE2B866)
    )

    /**
     * Returns null for types 0 to 29, because LOOKS only has keys 30 to 59. lk's offsets equal
     * NUMERALS.size (10) and HAND_STYLES.size (24), so every shifted style lands past those named
     * lists. Number styles of -1 and 0 pass through unchanged, and hand styles at or below 0
     * become 0. Example: type 30 is lk(40, 21, 1, 0, 0xFFE2B866), which gives Look(bg 40, num 31,
     * hand 25, digits 0). The accent is taken as a Long because such literals exceed
     * Int.MAX_VALUE. toInt keeps the low 32 bits, so the stored Int is negative with the same bit
     * pattern.
     */
    fun look(type: Int): Look? = LOOKS[type]

    // Katalog kategorileri.
    val DIGITAL = listOf(1, 4, 6, 7, 9, 11, 16, 17, 18, 21, 22, 25, 28) + (43..54)
    /**
     * DIGITAL (25 types), CLASSIC (25) and HYBRID (10) are disjoint and together cover 0 to 59
     * exactly once. A new type must go into exactly one of them.
     */
    val CLASSIC = listOf(0, 3, 5, 8, 10, 12, 13, 19, 23, 26, 27, 29) + (30..42)
    /**
     * CLASSIC plus HYBRID is exactly the ANALOG set below, and DIGITAL is its complement, so these
     * lists must change together.
     */
    val HYBRID = listOf(2, 14, 15, 20, 24) + (55..59)
    /**
     * The list order fixes the category positions: 0 Dijital, 1 Klasik, 2 Hibrit.
     */
    val CATEGORIES = listOf("Dijital" to DIGITAL, "Klasik" to CLASSIC, "Hibrit" to HYBRID)

    // Analog çekirdeğe sahip görünümler.
    val ANALOG = setOf(0, 2, 3, 5, 8, 10, 12, 13, 14, 15, 19, 20, 23, 24, 26, 27, 29) + (30..42) + (55..59)

    /**
     * Each label's position is its value, from 0 Gölge to 5 Degrade.
     */
    val TEXT_EFFECTS = listOf("Gölge", "Kontur", "Parıltı", "Düz", "Şerit", "Degrade")

    /**
     * Holds exactly 24 entries. lk adds 24 to the hand styles in LOOKS, so those values sit past
     * every index here.
     */
    val HAND_STYLES = listOf("Çubuk", "Kılıç", "İskelet", "İnce", "Ok", "Yaprak",
        "Breguet", "Spor", "Pusula", "Kürek", "Dauphine", "İğne",
        "Maça", "Dikilitaş", "Kalem", "Alfa", "Roket", "Çerçeve",
        "Mızrak", "Çift ray", "Neon tüp", "Damla", "Altıgen", "Bıçak")
    /**
     * Three modes with indices 0 to 2, where 2 is the "Yok" entry.
     */
    val SEC_MODES = listOf("Tik tak", "Akar saniye", "Yok")
    /**
     * Six second-hand shapes with indices 0 to 5.
     */
    val SEC_STYLES = listOf("Klasik", "İğne", "Ok ucu", "Lolipop", "Spor", "Kuyruklu")
    /**
     * Four weights. "Kontur" at index 3 is an outline style, not a heavier weight.
     */
    val NUM_WEIGHTS = listOf("Normal", "Kalın", "Çok kalın", "Kontur")

    /**
     * Index 0 is "Yok", so a zero setting is labelled as no shadow.
     */
    val SHADOWS = listOf("Yok", "Yumuşak", "Güçlü")
    /**
     * Ten bezel entries with indices 0 to 9.
     */
    val BEZELS = listOf("Dakika çizgileri", "Beşli çizgiler", "Noktalar",
        "Takimetre", "Dalış halkası", "Çift halka", "Metal halka", "Tırtıklı",
        "Neon halka", "Saniye segmentleri")
    /**
     * Ten entries, the same number lk adds to the number styles in LOOKS.
     */
    val NUMERALS = listOf("1–12", "12·3·6·9", "I–XII", "XII·III·VI·IX",
        "1–12 dönük", "I–XII dönük", "05–60 dakika", "24 saat",
        "1–12 rozet", "I–XII rozet")
    /**
     * defaultWidget returns indices into this list, for example 1 Satır, 5 Halka and 8 Etiketli.
     * Its fallback value 2 is Kutu.
     */
    val WIDGET_STYLES = listOf("Sade", "Satır", "Kutu", "Hap", "Alt kadran",
        "Halka", "Rozet", "Köşeli", "Etiketli")
    /**
     * Six shapes with indices 0 to 5. The second Bar argument in defaultBars stays within this
     * range.
     */
    val BAR_SHAPES = listOf("Yatay", "Dikey", "Halka", "Yarım daire", "Yay", "Kenar yayı")
    /**
     * The seven built-in themes keep indices 0 to 6. The name at position i of Pack.BAR_TEX_NAMES
     * follows at index 7 + i, prefixed with "✨ ".
     */
    val BAR_THEMES = listOf("Vurgu", "Gökkuşağı", "Neon", "LED parçalı", "Metal", "Isı", "Buz") +
        Pack.BAR_TEX_NAMES.map { "✨ $it" }
    /**
     * Six digital-clock styles with indices 0 to 5.
     */
    val DIG_STYLES = listOf("Sade", "Panel", "Hap", "Neon", "LCD", "Kart")
    /**
     * Index 0 "Tipin" defers to the face type, while 1 and 2 force the hands off or on.
     */
    val HANDS_MODES = listOf("Tipin", "Gizle", "Göster")
    /**
     * Ten entries. Index 0 "Yok" is the empty choice, as in SHADOWS.
     */
    val SEC_RINGS = listOf("Yok", "Kuyruklu yıldız", "Işık topu", "Nokta",
        "Üçgen", "Çizgi", "Yay parçası", "Çift nokta", "Elmas", "Halka izi")

    // Vektör simgeler; ardından paketteki simgeler gelir.
    val VEC_ICONS = listOf("Kalp", "Yıldız", "Ay yıldız", "Hilal", "Güneş", "Şimşek",
        "Nota", "Kahve", "Top", "Uçak", "Çapa", "Yaprak", "Alev", "Pati", "Taç",
        "Elmas", "Dambıl", "Zil", "Telefon", "Mesaj", "Takvim", "Kronometre",
        "Dişli", "Konum", "Ev", "Bulut", "Damla", "Kar", "Koşu", "Bisiklet")
    /**
     * The 30 vector icons hold indices 0 to 29, so the icon at position i of Pack.ICON_NAMES has
     * index 30 + i. Adding a vector icon shifts every pack icon index by one.
     */
    val ICONS = VEC_ICONS + Pack.ICON_NAMES

    /**
     * Each label carries its own Int id instead of relying on list position. Reordering entries
     * therefore changes only their order, not the id each label yields. "Yok" maps to 0.
     */
    val SHORTCUTS = listOf(
        "Yok" to 0, "Müzik *" to 36, "Alarm *" to 28,
        "Telefon *" to 38, "Mesajlar *" to 18, "Kronometre *" to 29,
        "Zamanlayıcı *" to 30, "Antrenman *" to 26, "Takvim *" to 40,
        "Ayarlar *" to 50, "Adım" to 10, "Nabız" to 11, "Hava" to 21, "Pil" to 17)

    /**
     * Twenty-six background names with indices 0 to 25.
     */
    val BACKGROUNDS = listOf("Karbon fiber", "Titanyum", "Güneş ışını", "Seramik",
        "Petek", "Galaksi", "Neon ızgara", "Guilloché", "Degrade", "Teknik HUD",
        "Fırçalı çelik", "Mermer", "Topografik", "Dalgalar", "Clous de Paris",
        "Kamuflaj", "Devre kartı", "Nokta matris", "Cenevre çizgisi",
        "Kuzey ışıkları", "Low poly", "Plak", "Hız çizgileri", "Deri", "Kristal",
        "Gün batımı")

    /**
     * Three always-on display background choices, with index 0 being plain black.
     */
    val AOD_BG = listOf("Siyah", "Çok koyu resim", "Koyu resim")

    /** Görünümün varsayılan alanları: veri alanları ve ardından tarih alanları. */
    fun defaultFields(type: Int): List<Field> = dataFields(type) + dateFields(type)

    /** Görünüme göre varsayılan barlar. */
    fun defaultBars(type: Int): List<Bar> = when (type) {
        // Type 27 puts the HR and BAT bars at x 128 and 338, mirror positions about 233 (233 ±
        // 105), on the same row at y 300.
        27 -> listOf(
            Bar(DataKind.HR, 4, 128f, 300f, 0.95f, 5),
            Bar(DataKind.BAT, 4, 338f, 300f, 0.95f, 1)
        )
        // Both bars share x 233 and sit at y 40 and 426, which is 193 either side of 233. This and
        // the other shape-5 bars use the longer argument list ending in 0, false, false.
        28 -> listOf(
            Bar(DataKind.STEPS, 5, 233f, 40f, 1.4f, 0, 0, false, false),
            Bar(DataKind.BAT, 5, 233f, 426f, 1.4f, 1, 0, false, false)
        )
        // Stacks two bars on x 233, at y 318 and 362.
        29 -> listOf(
            Bar(DataKind.STEPS, 0, 233f, 318f, 0.9f, 0),
            Bar(DataKind.KCAL, 0, 233f, 362f, 0.9f, 5)
        )
        // Three bars sit on one row at y 292, at x 118, 233 and 348, 115 apart. dataFields returns
        // nothing for 21, so these bars carry its data.
        21 -> listOf(
            Bar(DataKind.STEPS, 2, 118f, 292f, 0.95f, 0),
            Bar(DataKind.KCAL, 2, 233f, 292f, 0.95f, 5),
            Bar(DataKind.HR, 2, 348f, 292f, 0.95f, 1)
        )
        // Edge placement at x 40 and 426 on y 233, like 23 and 43. Unlike those two, both bars
        // here use 2 as the sixth argument.
        53 -> listOf(
            Bar(DataKind.STEPS, 5, 40f, 233f, 1.0f, 2, 0, false, false),
            Bar(DataKind.BAT, 5, 426f, 233f, 1.0f, 2, 0, false, false)
        )
        // The same positions as 43, but with the kinds swapped: BAT is on the left and STEPS on
        // the right.
        23 -> listOf(
            Bar(DataKind.BAT, 5, 40f, 233f, 1.0f, 1, 0, false, false),
            Bar(DataKind.STEPS, 5, 426f, 233f, 1.0f, 0, 0, false, false)
        )
        // STEPS is on the left at x 40 and BAT on the right at x 426. The sixth argument is 0 and
        // 1, as in 23, but with the kinds reversed.
        43 -> listOf(
            Bar(DataKind.STEPS, 5, 40f, 233f, 1.0f, 0, 0, false, false),
            Bar(DataKind.BAT, 5, 426f, 233f, 1.0f, 1, 0, false, false)
        )
        // Three bars on a row at y 322, spaced 83 apart (150, 233, 316). All use 3 as the sixth
        // argument, which is "LED parçalı" in BAR_THEMES.
        25 -> listOf(
            Bar(DataKind.STEPS, 1, 150f, 322f, 0.85f, 3),
            Bar(DataKind.HR, 1, 233f, 322f, 0.85f, 3),
            Bar(DataKind.BAT, 1, 316f, 322f, 0.85f, 3)
        )
        // The middle bar is dropped to y 384 while the outer bars stay at y 366, so the three sit
        // on a shallow curve rather than a line.
        45 -> listOf(
            Bar(DataKind.STEPS, 2, 130f, 366f, 0.75f, 2),
            Bar(DataKind.HR, 2, 233f, 384f, 0.75f, 2),
            Bar(DataKind.BAT, 2, 336f, 366f, 0.75f, 2)
        )
        // The same x spacing as type 25, placed 24 lower at y 346. dataFields is empty for 45 and
        // 46, so the bars alone show the data.
        46 -> listOf(
            Bar(DataKind.STEPS, 1, 150f, 346f, 0.85f, 3),
            Bar(DataKind.HR, 1, 233f, 346f, 0.85f, 3),
            Bar(DataKind.BAT, 1, 316f, 346f, 0.85f, 3)
        )
        else -> emptyList()
    }

    /** Görünümün varsayılan veri alanları. */
    fun dataFields(type: Int): List<Field> = when (type) {
        // Every type from 0 to 59 has its own branch here. The else field at (110, 233) is
        // therefore reached only by out-of-range type values.
        2 -> listOf(Field(DataKind.STEPS, 140f, 330f), Field(DataKind.HR, 233f, 330f), Field(DataKind.BAT, 326f, 330f))
        // Types 21, 23, 25, 45 and 46 return no data fields. Each of them has bars in defaultBars
        // instead.
        21 -> emptyList()
        23 -> emptyList()
        // HR and BAT mirror each other at x 128 and 338 (233 ± 105), and STEPS sits below the
        // centre. That gives three separate positions.
        5 -> listOf(Field(DataKind.HR, 128f, 240f), Field(DataKind.BAT, 338f, 240f), Field(DataKind.STEPS, 233f, 338f))
        4 -> listOf(Field(DataKind.STEPS, 127f, 314f), Field(DataKind.HR, 233f, 314f), Field(DataKind.BAT, 339f, 314f))
        17 -> listOf(Field(DataKind.HR, 88f, 250f), Field(DataKind.BAT, 378f, 250f))
        15 -> listOf(Field(DataKind.HR, 118f, 226f), Field(DataKind.BAT, 348f, 226f))
        1 -> listOf(Field(DataKind.BAT, 233f, 418f))
        // Matches the else layout exactly, but is kept as its own branch.
        29 -> listOf(Field(DataKind.HR, 110f, 233f))
        12 -> listOf(Field(DataKind.STEPS, 132f, 233f), Field(DataKind.BAT, 233f, 362f))
        13 -> listOf(Field(DataKind.HR, 132f, 233f), Field(DataKind.BAT, 233f, 352f))
        27 -> listOf(Field(DataKind.STEPS, 233f, 318f))
        // BAT at x 110 balances type 0's DAY field at x 356 in dateFields.
        0 -> listOf(Field(DataKind.BAT, 110f, 233f))
        3 -> listOf(Field(DataKind.BAT, 233f, 398f))
        6 -> listOf(Field(DataKind.BAT, 233f, 404f))
        7 -> listOf(Field(DataKind.BAT, 233f, 438f))
        8 -> listOf(Field(DataKind.BAT, 233f, 160f))
        9 -> listOf(Field(DataKind.BAT, 233f, 352f))
        14 -> listOf(Field(DataKind.STEPS, 140f, 300f), Field(DataKind.BAT, 326f, 300f))
        19 -> listOf(Field(DataKind.BAT, 122f, 233f))
        20 -> listOf(Field(DataKind.HR, 112f, 233f), Field(DataKind.BAT, 354f, 233f))
        22 -> listOf(Field(DataKind.BAT, 233f, 418f))
        24 -> listOf(Field(DataKind.BAT, 233f, 388f))
        25 -> emptyList()
        26 -> listOf(Field(DataKind.BAT, 233f, 404f))
        // Fields at x 50 and 416, which is 183 either side of 233, push the data to the rim around
        // the central photo area.
        10 -> listOf(Field(DataKind.HR, 50f, 233f), Field(DataKind.BAT, 416f, 233f))
        11 -> listOf(Field(DataKind.BAT, 360f, 420f))
        // Type 28 is one of three layouts that place a TEMP field, together with 18 and 49.
        28 -> listOf(Field(DataKind.HR, 150f, 380f), Field(DataKind.TEMP, 316f, 380f))
        // A 2×2 grid with columns at x 150 and 316 (233 ± 83) and rows 84 apart. Type 49 repeats
        // the grid 6 lower.
        18 -> listOf(Field(DataKind.STEPS, 150f, 256f), Field(DataKind.HR, 316f, 256f),
            Field(DataKind.BAT, 150f, 340f), Field(DataKind.TEMP, 316f, 340f))
        49 -> listOf(Field(DataKind.STEPS, 150f, 262f), Field(DataKind.HR, 316f, 262f),
            Field(DataKind.BAT, 150f, 346f), Field(DataKind.TEMP, 316f, 346f))
        47 -> listOf(Field(DataKind.STEPS, 127f, 306f), Field(DataKind.HR, 233f, 306f), Field(DataKind.BAT, 339f, 306f))
        48 -> listOf(Field(DataKind.BAT, 233f, 392f))
        52 -> listOf(Field(DataKind.STEPS, 233f, 394f))
        53 -> listOf(Field(DataKind.HR, 233f, 372f))
        // Comma branches share one layout. Types 30 and 38 also share widget style 5 in
        // defaultWidget.
        30, 38 -> listOf(Field(DataKind.HR, 124f, 233f), Field(DataKind.STEPS, 233f, 336f))
        // Types 31 and 39 are also grouped together in defaultWidget and in dateFields, along with
        // 36 in both.
        31, 39 -> listOf(Field(DataKind.BAT, 124f, 233f), Field(DataKind.STEPS, 342f, 233f))
        33 -> listOf(Field(DataKind.HR, 140f, 233f), Field(DataKind.STEPS, 233f, 342f))
        42 -> listOf(Field(DataKind.HR, 124f, 233f), Field(DataKind.BAT, 342f, 233f))
        37, 41 -> listOf(Field(DataKind.BAT, 233f, 338f))
        34 -> listOf(Field(DataKind.STEPS, 124f, 233f), Field(DataKind.HR, 233f, 338f))
        36 -> listOf(Field(DataKind.BAT, 122f, 233f))
        40 -> listOf(Field(DataKind.STEPS, 233f, 336f))
        32 -> listOf(Field(DataKind.BAT, 124f, 233f))
        35 -> listOf(Field(DataKind.HR, 150f, 290f), Field(DataKind.BAT, 316f, 290f))
        50 -> listOf(Field(DataKind.BAT, 233f, 396f))
        51 -> listOf(Field(DataKind.BAT, 233f, 396f))
        43 -> listOf(Field(DataKind.HR, 233f, 396f))
        // An empty list here means these faces show data only through their defaultBars entries.
        45, 46 -> emptyList()
        54 -> listOf(Field(DataKind.STEPS, 150f, 350f), Field(DataKind.BAT, 316f, 350f))
        44 -> listOf(Field(DataKind.HR, 82f, 233f), Field(DataKind.BAT, 384f, 233f))
        // The hybrid types 55 to 59 each get a single data field, on y 233. 57 alone places it at
        // x 150 instead of 124.
        55, 58 -> listOf(Field(DataKind.HR, 124f, 233f))
        56, 59 -> listOf(Field(DataKind.BAT, 124f, 233f))
        57 -> listOf(Field(DataKind.STEPS, 150f, 233f))
        // Type 16 puts battery near the top at y 70. Its date fields sit lower, at y 118 and 338.
        16 -> listOf(Field(DataKind.BAT, 233f, 70f))
        else -> listOf(Field(DataKind.HR, 110f, 233f))
    }

    /** Görünümün varsayılan tarih alanları. */
    fun dateFields(type: Int): List<Field> = when (type) {
        // defaultFields appends these entries after the dataFields result. For example, type 0
        // yields BAT(110,233), WEEK(233,128), DAY(356,233). createField is used so that the
        // coordinates can be written as Int literals.
        0 -> listOf(createField(DataKind.WEEK, 233, 128), createField(DataKind.DAY, 356, 233))
        // DAY and MONTH share the row y 108, and WEEK sits lower at y 318.
        1 -> listOf(createField(DataKind.DAY, 150, 108), createField(DataKind.MONTH, 245, 108),
            createField(DataKind.WEEK, 233, 318))
        2 -> listOf(createField(DataKind.WEEK, 233, 398))
        3 -> listOf(createField(DataKind.DAY, 233, 120))
        4 -> listOf(createField(DataKind.WEEK, 203, 72), createField(DataKind.DAY, 293, 72),
            createField(DataKind.MONTH, 233, 388))
        5 -> listOf(createField(DataKind.WEEK, 233, 119))
        6 -> listOf(createField(DataKind.DAY, 233, 88), createField(DataKind.WEEK, 233, 128))
        7 -> listOf(createField(DataKind.WEEK, 197, 86), createField(DataKind.DAY, 303, 86),
            createField(DataKind.MONTH, 233, 122))
        8 -> listOf(createField(DataKind.WEEK, 219, 322), createField(DataKind.DAY, 279, 322))
        9 -> listOf(createField(DataKind.WEEK, 233, 120), createField(DataKind.DAY, 175, 262),
            createField(DataKind.MONTH, 261, 262))
        10 -> listOf(createField(DataKind.WEEK, 217, 50), createField(DataKind.DAY, 303, 50))
        11 -> listOf(createField(DataKind.WEEK, 330, 72), createField(DataKind.DAY, 313, 294),
            createField(DataKind.MONTH, 373, 294))
        12 -> listOf(createField(DataKind.WEEK, 233, 120), createField(DataKind.DAY, 336, 233))
        13 -> listOf(createField(DataKind.WEEK, 233, 120), createField(DataKind.DAY, 369, 233))
        14 -> listOf(createField(DataKind.WEEK, 233, 170))
        15 -> listOf(createField(DataKind.WEEK, 199, 108), createField(DataKind.DAY, 295, 108))
        16 -> listOf(createField(DataKind.WEEK, 233, 118), createField(DataKind.DAY, 169, 338),
            createField(DataKind.MONTH, 263, 338))
        17 -> listOf(createField(DataKind.WEEK, 233, 62), createField(DataKind.DAY, 183, 326),
            createField(DataKind.MONTH, 263, 326))
        18 -> listOf(createField(DataKind.WEEK, 193, 76), createField(DataKind.DAY, 297, 76))
        19 -> listOf(createField(DataKind.WEEK, 233, 136), createField(DataKind.DAY, 233, 362))
        20 -> listOf(createField(DataKind.WEEK, 201, 134), createField(DataKind.DAY, 295, 134))
        21 -> listOf(createField(DataKind.WEEK, 193, 70), createField(DataKind.DAY, 293, 70))
        22 -> listOf(createField(DataKind.WEEK, 233, 74), createField(DataKind.DAY, 190, 316),
            createField(DataKind.MONTH, 280, 316))
        23 -> listOf(createField(DataKind.WEEK, 233, 128), createField(DataKind.DAY, 233, 352))
        24 -> listOf(createField(DataKind.WEEK, 196, 300), createField(DataKind.DAY, 290, 300))
        25 -> listOf(createField(DataKind.WEEK, 233, 58), createField(DataKind.DAY, 190, 212),
            createField(DataKind.MONTH, 280, 212))
        26 -> listOf(createField(DataKind.WEEK, 233, 140), createField(DataKind.DAY, 233, 352))
        27 -> listOf(createField(DataKind.WEEK, 233, 132), createField(DataKind.DAY, 360, 233))
        28 -> listOf(createField(DataKind.WEEK, 233, 132), createField(DataKind.DAY, 190, 316),
            createField(DataKind.MONTH, 280, 316))
        29 -> listOf(createField(DataKind.WEEK, 233, 136), createField(DataKind.DAY, 356, 233))
        // Eight classic looks share a layout with WEEK above and DAY to the right. It differs from
        // the else layout only in WEEK's y (140 instead of 130).
        30, 32, 33, 34, 37, 38, 40, 41 -> listOf(createField(DataKind.WEEK, 233, 140),
            createField(DataKind.DAY, 344, 233))
        31, 36, 39 -> listOf(createField(DataKind.WEEK, 233, 146), createField(DataKind.DAY, 233, 330))
        35 -> listOf(createField(DataKind.WEEK, 233, 132), createField(DataKind.DAY, 233, 340))
        42 -> listOf(createField(DataKind.WEEK, 233, 142), createField(DataKind.DAY, 233, 330))
        43 -> listOf(createField(DataKind.WEEK, 233, 92), createField(DataKind.DAY, 192, 304),
            createField(DataKind.MONTH, 282, 304))
        44 -> listOf(createField(DataKind.WEEK, 233, 56), createField(DataKind.DAY, 192, 410),
            createField(DataKind.MONTH, 282, 410))
        // Types 45 and 54 share identical date positions, although their dataFields differ.
        45, 54 -> listOf(createField(DataKind.WEEK, 233, 82), createField(DataKind.DAY, 190, 268),
            createField(DataKind.MONTH, 282, 268))
        46 -> listOf(createField(DataKind.WEEK, 233, 74), createField(DataKind.DAY, 190, 250),
            createField(DataKind.MONTH, 282, 250))
        47 -> listOf(createField(DataKind.WEEK, 196, 66), createField(DataKind.DAY, 290, 66),
            createField(DataKind.MONTH, 233, 396))
        48 -> listOf(createField(DataKind.WEEK, 233, 112), createField(DataKind.DAY, 190, 316),
            createField(DataKind.MONTH, 282, 316))
        49 -> listOf(createField(DataKind.WEEK, 196, 62), createField(DataKind.DAY, 290, 62))
        50 -> listOf(createField(DataKind.WEEK, 233, 104), createField(DataKind.DAY, 192, 308),
            createField(DataKind.MONTH, 282, 308))
        51 -> listOf(createField(DataKind.WEEK, 233, 74), createField(DataKind.DAY, 190, 330),
            createField(DataKind.MONTH, 282, 330))
        52 -> listOf(createField(DataKind.WEEK, 233, 112), createField(DataKind.DAY, 192, 322),
            createField(DataKind.MONTH, 282, 322))
        53 -> listOf(createField(DataKind.WEEK, 233, 88), createField(DataKind.DAY, 190, 270),
            createField(DataKind.MONTH, 282, 270))
        // Types 56 and 58 have no branch here, so they fall to else: WEEK at (233,130) and DAY at
        // (344,233). Their siblings 55, 57 and 59 place WEEK low at y 330.
        55, 57, 59 -> listOf(createField(DataKind.WEEK, 233, 330), createField(DataKind.DAY, 344, 233))
        else -> listOf(createField(DataKind.WEEK, 233, 130), createField(DataKind.DAY, 344, 233))
    }

    /** Veri alanları için kullanılabilecek yerleşim noktaları. x,y = merkez. */
    val SPOTS = listOf(
        Field(DataKind.BAT, 233f, 400f), Field(DataKind.BAT, 233f, 72f),
        Field(DataKind.BAT, 108f, 233f), Field(DataKind.BAT, 358f, 233f),
        Field(DataKind.BAT, 145f, 330f), Field(DataKind.BAT, 321f, 330f),
        Field(DataKind.BAT, 145f, 140f), Field(DataKind.BAT, 321f, 140f),
        Field(DataKind.BAT, 233f, 330f), Field(DataKind.BAT, 233f, 140f)
    )

    // Türkçe yerel.
    val TR: Locale = Locale.forLanguageTag("tr-TR")

    /**
     * The list is Monday-first. With java.time's DayOfWeek.getValue (1 for Monday through 7 for
     * Sunday), the index is value − 1. Calendar.DAY_OF_WEEK starts at Sunday and does not line up
     * directly.
     */
    val DAYS = listOf("Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi", "Pazar")
    /**
     * Index 0 is January. java.time's monthValue needs − 1, while the 0-based Calendar.MONTH lines
     * up directly.
     */
    val MONTHS = listOf("Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran",
        "Temmuz", "Ağustos", "Eylül", "Ekim", "Kasım", "Aralık")

    /** Görünüme göre varsayılan gösterge stili (WIDGET_STYLES indeksi). */
    fun defaultWidget(type: Int): Int = when (type) {
        // The first matching branch wins. For example, type 7 matches no branch and gets 2, Kutu.
        0, 10, 12, 18, 19, 26 -> 1
        2, 4, 17 -> 3
        5, 14 -> 5
        20, 22, 27 -> 4
        24, 29, 40 -> 8
        // Some indices are spread over two branches: 5 here and in 5, 14; 1, 3 and 4 likewise.
        // Check every branch before moving a type, because a duplicate label would make the later
        // branch unreachable for it.
        30, 38, 55 -> 5
        31, 36, 39, 48, 52 -> 1
        32, 37, 42, 44, 50 -> 6
        33, 35, 51, 54, 56 -> 4
        34, 47, 49 -> 3
        else -> 2
    }

    /**
     * Accepts any Number and converts it with toFloat. The small integer coordinates used above
     * convert exactly.
     */
    private fun createField(k: DataKind, x: Number, y: Number) = Field(k, x.toFloat(), y.toFloat())
}
