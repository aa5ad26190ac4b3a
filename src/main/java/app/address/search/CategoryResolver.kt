/*
 * Turns a job's category, title and tag text into a category slug, and then into a picture: a
 * Material icon, a bundled drawable or a remote image path. resolveCategory keeps an explicit
 * category unless it is empty, "none" or "general". Otherwise inferCategory scans the lowercased
 * tags for keywords and checks the title against an exact-match table. The chosen slug goes to
 * imageVariantIndex, which hashes the tags (or the slug) into one of the variants counted in
 * CATEGORY_IMAGE_COUNTS. getFallbackDrawableRes and buildCategoryImageUrl both call it with the
 * same slug and seed, so the choice between local and remote agrees for one tile. DrawCategoryIcon
 * layers the icon under that drawable or remote image, and the two hand-built vectors are kept in
 * file-level variables after their first use.
 */
package app.address.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.theme.AppColors
import io.miletec.app.R

/** Number of available image variants per category. */
private val CATEGORY_IMAGE_COUNTS: Map<String, Int> = mapOf(
    "construction" to 6,
    "demolition" to 3,
    "general" to 3,
    "handyman" to 4,
    "flooring" to 3,
    "roofing" to 3,
    "care" to 3,
    "electrical" to 3,
    "plumbing" to 3,
    "warehouse" to 3,
    "auto" to 3,
    "house_cleaning" to 8,
    "restaurant" to 4,
    "landscaping" to 5,
    "moving" to 5,
    "office_cleaning" to 5,
    "painting" to 5,
    "delivery" to 4,
    "driver" to 4,
    "carpentry" to 4,
)

/** Built on first use and cached. */
private var carpenterIcon: ImageVector? = null

/** Built on first use and cached. */
private var grassIcon: ImageVector? = null

/**
 * Maps a slug to an icon by exact, case-sensitive match. Anything unlisted falls to the else
 * branch and gets the same Work icon as "general", including slugs inferCategory can return such
 * as "tire_shop", "auto_body", "car_wash", "fence" or "production". The landscaping and carpentry
 * branches build their vector only when its variable is still null and store the result with also.
 * Later calls therefore return the stored object instead of rebuilding the path.
 */
internal fun getCategoryIcon(category: String): androidx.compose.ui.graphics.vector.ImageVector = when (category) {
    "house_cleaning",
    "carpet_cleaning",
    "window_cleaning",
    "post_construction_cleaning",
    "pool_cleaning",
    -> Icons.Filled.CleaningServices
    "office_cleaning" -> Icons.Filled.Business
    "construction" -> Icons.Filled.Construction
    "demolition" -> Icons.Filled.Hardware
    "handyman" -> Icons.Filled.Handyman
    "landscaping" -> grassIcon ?: ImageVector.Builder(
        name = "Filled.Grass",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).addPath(
        pathData = PathBuilder().apply {
            // The coordinates are in the 24 by 24 viewport declared above, so at the 24.dp default
            // size one unit is one dp. The path has four subpaths, each opened by moveTo and ended
            // by close(). Black is only the base fill, because the Icon in DrawCategoryIcon
            // applies its own tint colour at draw time.
            moveTo(12.0f, 20.0f)
            horizontalLineTo(2.0f)
            verticalLineToRelative(-2.0f)
            horizontalLineToRelative(5.75f)
            lineToRelative(0.0f, 0.0f)
            curveTo(7.02f, 15.19f, 4.81f, 12.99f, 2.0f, 12.26f)
            curveTo(2.64f, 12.1f, 3.31f, 12.0f, 4.0f, 12.0f)
            curveTo(8.42f, 12.0f, 12.0f, 15.58f, 12.0f, 20.0f)
            close()
            // Second subpath, mixing absolute and relative commands. Relative ones offset from the
            // current point: the curve after the absolute one starts at (20, 12) and ends at (20 -
            // 6.88, 12 + 3.93) = (13.12, 15.93).
            moveTo(22.0f, 12.26f)
            curveTo(21.36f, 12.1f, 20.69f, 12.0f, 20.0f, 12.0f)
            curveToRelative(-2.93f, 0.0f, -5.48f, 1.58f, -6.88f, 3.93f)
            curveToRelative(0.29f, 0.66f, 0.53f, 1.35f, 0.67f, 2.07f)
            curveToRelative(0.13f, 0.65f, 0.2f, 1.32f, 0.2f, 2.0f)
            horizontalLineToRelative(2.0f)
            horizontalLineToRelative(6.0f)
            verticalLineToRelative(-2.0f)
            horizontalLineToRelative(-5.75f)
            curveTo(16.98f, 15.19f, 19.19f, 12.99f, 22.0f, 12.26f)
            close()
            // Third subpath, starting fresh at an absolute point so it does not depend on where
            // the previous close() left the pen.
            moveTo(15.64f, 11.02f)
            curveToRelative(0.78f, -2.09f, 2.23f, -3.84f, 4.09f, -5.0f)
            curveTo(15.44f, 6.16f, 12.0f, 9.67f, 12.0f, 14.0f)
            curveToRelative(0.0f, 0.01f, 0.0f, 0.02f, 0.0f, 0.02f)
            curveTo(12.95f, 12.75f, 14.2f, 11.72f, 15.64f, 11.02f)
            close()
            // Fourth and last subpath; the closing brace below hands all four subpaths to addPath
            // as one node list.
            moveTo(11.42f, 8.85f)
            curveTo(10.58f, 6.66f, 8.88f, 4.89f, 6.7f, 4.0f)
            curveTo(8.14f, 5.86f, 9.0f, 8.18f, 9.0f, 10.71f)
            curveToRelative(0.0f, 0.21f, -0.03f, 0.41f, -0.04f, 0.61f)
            curveToRelative(0.43f, 0.24f, 0.83f, 0.52f, 1.22f, 0.82f)
            curveTo(10.39f, 10.96f, 10.83f, 9.85f, 11.42f, 8.85f)
            close()
        }.nodes,
        pathFillType = PathFillType.NonZero,
        fill = SolidColor(Color.Black),
    ).build().also { grassIcon = it }
    "moving" -> Icons.Filled.LocalShipping
    "painting" -> Icons.Filled.FormatPaint
    "delivery" -> Icons.Filled.DeliveryDining
    "driver" -> Icons.Filled.DirectionsCar
    "carpentry" -> carpenterIcon ?: ImageVector.Builder(
        name = "Filled.Carpenter",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).addPath(
        pathData = PathBuilder().apply {
            // Same 24 by 24 viewport as the landscaping vector, drawn as two closed subpaths. The
            // first runs through absolute points (19.73, 14.23), (7, 1.5) and (3.11, 5.39), then a
            // relative step reaches (3.11 + 8.13, 5.39 + 11.67) = (11.24, 17.06).
            moveTo(19.73f, 14.23f)
            lineTo(7.0f, 1.5f)
            lineTo(3.11f, 5.39f)
            lineToRelative(8.13f, 11.67f)
            curveToRelative(-0.78f, 0.78f, -0.78f, 2.05f, 0.0f, 2.83f)
            lineToRelative(1.41f, 1.41f)
            curveToRelative(0.78f, 0.78f, 2.05f, 0.78f, 2.83f, 0.0f)
            lineToRelative(4.24f, -4.24f)
            curveTo(20.51f, 16.28f, 20.51f, 15.01f, 19.73f, 14.23f)
            close()
            // Second subpath, a four-sided shape traced with relative steps. From (14.07, 19.88)
            // it goes to (12.66, 18.47), then (16.9, 14.23), then (18.31, 15.64), and the absolute
            // lineTo returns to the start before close().
            moveTo(14.07f, 19.88f)
            lineToRelative(-1.41f, -1.41f)
            lineToRelative(4.24f, -4.24f)
            lineToRelative(1.41f, 1.41f)
            lineTo(14.07f, 19.88f)
            close()
        }.nodes,
        pathFillType = PathFillType.NonZero,
        fill = SolidColor(Color.Black),
    ).build().also { carpenterIcon = it }
    "general" -> Icons.Filled.Work
    "electrical" -> Icons.Filled.ElectricalServices
    "plumbing" -> Icons.Filled.Plumbing
    "hvac" -> Icons.Filled.AcUnit
    "care" -> Icons.Filled.Favorite
    "security" -> Icons.Filled.Security
    "flooring" -> Icons.Filled.GridView
    "roofing" -> Icons.Filled.Roofing
    "warehouse" -> Icons.Filled.Warehouse
    "auto" -> Icons.Filled.CarRepair
    "restaurant" -> Icons.Filled.Restaurant
    "beauty" -> Icons.Filled.Face
    "healthcare" -> Icons.Filled.LocalHospital
    "office" -> Icons.Filled.BusinessCenter
    "tutoring" -> Icons.Filled.School
    "sales" -> Icons.Filled.Storefront
    "events" -> Icons.Filled.Celebration
    "photography" -> Icons.Filled.PhotoCamera
    "sewing" -> Icons.Filled.Face
    "home_office" -> Icons.Filled.Computer
    "hospitality" -> Icons.Filled.Hotel
    "pets" -> Icons.Filled.Pets
    "farm" -> Icons.Filled.Agriculture
    "welding" -> Icons.Filled.Whatshot
    else -> Icons.Filled.Work
}

/** Bundled drawable for the first image variant of a category, or null when the remote image is used. */
internal fun getFallbackDrawableRes(category: String, seedText: String?): Int? {
    // Only variant 0 has a bundled copy. When the seed hashes to any other variant, returning null
    // makes DrawCategoryIcon load the remote image instead. Slugs absent from
    // CATEGORY_IMAGE_COUNTS, such as "hvac", count as one variant and always reach the lookup
    // below.
    if (imageVariantIndex(category, seedText) > 0) return null
    // Slugs without an entry here, e.g. "plumbing", return null even at variant 0, so their tile
    // uses the remote image for every seed.
    return when (category) {
        "construction" -> R.drawable.cat_construction
        "demolition" -> R.drawable.cat_demolition
        "general" -> R.drawable.cat_general
        "handyman" -> R.drawable.cat_handyman
        "carpentry" -> R.drawable.bg_job_carpentry
        "house_cleaning" -> R.drawable.cat_house_cleaning
        "landscaping" -> R.drawable.cat_landscaping
        "moving" -> R.drawable.cat_moving
        "office_cleaning" -> R.drawable.cat_office_cleaning
        "painting" -> R.drawable.cat_painting
        "delivery" -> R.drawable.cat_delivery
        else -> null
    }
}

/**
 * A plain substring test that keeps case, so callers must lowercase the text and pass lowercase
 * terms. A term also matches inside longer words, e.g. "obra" is found in "sobrancelha". With no
 * terms given, any returns false.
 */
internal fun containsAnyTerm(text: String, vararg terms: String): Boolean =
    terms.any { term -> text.contains(term, ignoreCase = false) }

/**
 * Infers a category from the job title and the tag text. Specific cleaning kinds found in the tags win,
 * then an exact title alias, then keyword matches in the tags; unknown terms fall back to `"general"`.
 */
internal fun inferCategory(label: String?, tags: String?): String {
    // Only the tags are scanned for keywords; the title is used solely through the exact lookup
    // further down. Kotlin's lowercase() is locale-independent, which lets lowercase terms match
    // tags like "Pool" or "JANELA" on any device.
    val haystack = (tags.orEmpty()).lowercase()
    // These four checks run before the title lookup, so a cleaning specialty in the tags overrides
    // any title. For example, label "Faxina" (which alone maps to "house_cleaning") with tags
    // "Limpeza de piscina" gives "pool_cleaning".
    when {
        containsAnyTerm(haystack, "piscina", "pool") -> return "pool_cleaning"
        containsAnyTerm(haystack, "janela", "window", "vidro") -> return "window_cleaning"
        containsAnyTerm(haystack, "carpete", "carpet", "tapete", "estofado", "upholstery") -> return "carpet_cleaning"
        containsAnyTerm(haystack, "pós-obra", "pos-obra", "pós obra", "pos obra", "post-construction", "post construction") -> return "post_construction_cleaning"
    }

    // Example: label " Pintor " is trimmed and lowercased to "pintor" and maps to "painting". That
    // result is returned without consulting the keyword list below.
    val title = mapToCategorySlug(label)
    // mapToCategorySlug gives "general" only from its else branch, so this test passes exactly the
    // titles that matched an alias; unmatched titles fall through to the tag keywords.
    if (title != "general") return title

    // The first matching branch wins, so order settles overlaps. Tags "cook and cleaning" give
    // "restaurant" because that branch precedes house_cleaning. Tags "sobrancelha" reach beauty
    // before construction, whose "obra" would also match.
    return when {
        // The specific vehicle trades (tire shop, body shop, car wash) are tested before the
        // broader "auto" branch, so tags naming one of them get that narrower slug.
        containsAnyTerm(haystack, "borracheiro", "borracharia", "tire shop", "tire repair", "troca de pneu", "pneus", "conserto de pneu") -> "tire_shop"
        containsAnyTerm(haystack, "funilar", "funileiro", "auto body", "body shop", "lataria", "bodywork", "martelinho de ouro") -> "auto_body"
        containsAnyTerm(haystack, "car wash", "car-wash", "carwash", "lavador de carro", "lavagem de carro", "lava-rápido", "lava rapido", "lava jato", "lava-jato", "detailing", "detalhamento automotivo") -> "car_wash"
        containsAnyTerm(haystack, "fence", "fencing", "cercas", "instalação de cerca", "instalacao de cerca", "cerca de madeira", "cerca elétrica", "cerca eletrica", "instalador de cerca") -> "fence"
        containsAnyTerm(haystack, "linha de montagem", "linha de produção", "linha de producao", "assembly line", "assembly", "assemblador", "montador", "empacotad", "operador de linha", "produção em série", "fábrica", "factory", "operário de produção", "operario de producao") -> "production"
        // Stems such as "cozinh", "churrasc" and "lava-louç" match several word endings at once,
        // e.g. both "cozinheira" and "cozinheiro" contain "cozinh".
        containsAnyTerm(haystack, "dish wash", "dishwash", "lava-louç", "lava louç", "lava louc", "cozinh", "garçom", "garcom", "restaurant", "churrasc", "chef", "kitchen", "prep cook", "busser", "barista", "bartender", "cook") -> "restaurant"
        containsAnyTerm(haystack, "babá", "baba", "nanny", "babysit", "cuidador", "cuidado de idoso", "idoso", "elderly", "caregiv", "au pair") -> "care"
        containsAnyTerm(haystack, "cabelei", "manicure", "unha", "beleza", "beauty", "barbeir", "sobrancelha", "makeup", "maquiag", "hair", "nails", "lash") -> "beauty"
        containsAnyTerm(haystack, "telhado", "roofing", "roofer") -> "roofing"
        containsAnyTerm(haystack, "piso", "azulejo", "tile", "flooring", "ladrilho", "assentador") -> "flooring"
        // Reached only when none of the earlier vehicle branches matched. Tags with "mecânico"
        // land here, since no branch above contains "mecânic".
        containsAnyTerm(haystack, "lava-rápido", "lava rapido", "lava jato", "detailing", "detalhament", "funilaria", "mecânic", "mecanic", "car wash", "auto detail") -> "auto"
        containsAnyTerm(haystack, "evento", "catering", "buffet", "festa", "banquete") -> "events"
        containsAnyTerm(haystack, "vendedor", "vendas", "representante", "telemarketing", "balconista") -> "sales"
        containsAnyTerm(haystack, "secretári", "secretaria", "recepcionist", "administrativ", "assistente administrativo", "front desk", "receptionist", "data entry", "digitador") -> "office"
        containsAnyTerm(haystack, "motorista", "driver", "cdl", "chofer", "chauffeur", "caminhão", "caminhao", "carreteiro") -> "driver"
        containsAnyTerm(haystack, "warehouse", "armazém", "armazem", "estoque", "estoquista", "packer", "separador", "almoxarifado", "operário de fábrica", "operario de fabrica") -> "warehouse"
        containsAnyTerm(haystack, "seguranç", "seguranc", "security", "vigilante", "porteiro", "guarda") -> "security"
        containsAnyTerm(haystack, "eletricist", "electrician", "elétric", "eletric") -> "electrical"
        containsAnyTerm(haystack, "encanador", "plumber", "encanamento", "hidráulic", "hidraulic") -> "plumbing"
        containsAnyTerm(haystack, "costureir", "costura", "seamstress", "alfaiate", "tailor", "bordado") -> "sewing"
        containsAnyTerm(haystack, "dog walker", "passeador", "pet sitter", "pet sitting", "tosador", "groomer", "banho e tosa") -> "pets"
        containsAnyTerm(haystack, "hotel", "hotelaria", "camareira", "governanta", "resort", "motel", "hospitality") -> "hospitality"
        containsAnyTerm(haystack, "cna", "home health aide", "enfermag", "enfermeir", "auxiliar de enfermagem", "saúde", "saude", "nursing", "healthcare") -> "healthcare"
        containsAnyTerm(haystack, "hvac", "ar-condicionado", "ar condicionado", "refrigera", "climatiza", "air conditioning") -> "hvac"
        containsAnyTerm(haystack, "solda", "soldador", "welding", "welder", "serralher", "metalurgia") -> "welding"
        containsAnyTerm(haystack, "professor", "tutor", "aula", "aulas", "reforço", "reforco", "teacher", "instrutor", "ensino", "aula de ingl") -> "tutoring"
        containsAnyTerm(haystack, "agrícol", "agricol", "agricultura", "fazenda", "colheita", "harvest", "lavoura", "roça", "farm worker", "farmworker", "plantaç", "plantac") -> "farm"
        containsAnyTerm(haystack, "fotógraf", "fotograf", "photographer", "photography", "filmagem", "cinegrafista", "videomaker") -> "photography"
        // Office cleaning is tested before house cleaning, so tags "limpeza de escritório" give
        // "office_cleaning" even though they also contain "limpeza".
        containsAnyTerm(haystack, "escritório", "escritorio", "office clean", "comercial") -> "office_cleaning"
        containsAnyTerm(haystack, "limpeza", "faxina", "cleaning", "housekeep", "maid") -> "house_cleaning"
        // Demolition precedes construction, so tags "obra de demolição" give "demolition" despite
        // containing "obra".
        containsAnyTerm(haystack, "demoliç", "demolic", "demolition") -> "demolition"
        containsAnyTerm(haystack, "construç", "construc", "obra", "pedreiro", "servente", "construction") -> "construction"
        containsAnyTerm(haystack, "carpint", "marcenaria", "carpenter", "carpentry", "móveis", "moveis") -> "carpentry"
        containsAnyTerm(haystack, "jardin", "jardim", "landscap", "gramado", "lawn", "yard") -> "landscaping"
        containsAnyTerm(haystack, "mudança", "mudanca", "moving", "frete", "movers") -> "moving"
        containsAnyTerm(haystack, "pintura", "pintor", "painting", "painter") -> "painting"
        containsAnyTerm(haystack, "entrega", "delivery", "courier", "motorista") -> "delivery"
        containsAnyTerm(haystack, "handyman", "manutenç", "reparos", "repair") -> "handyman"
        else -> "general"
    }
}

/**
 * Looks up the whole title after lowercasing and trimming, so "Cook" and " cook " match but "Line
 * Cook" does not and gives "general". A null label also reaches the else branch. Accented and
 * unaccented spellings are listed as separate keys because no accent folding is done.
 */
private fun mapToCategorySlug(label: String?): String =
    when (label?.lowercase()?.trim()) {
        "churrasco" -> "restaurant"
        "dog grooming" -> "pets"
        "vendedor" -> "sales"
        "entregas" -> "delivery"
        "salesperson" -> "sales"
        "cinegrafista" -> "photography"
        "car detailing" -> "auto"
        "digitador" -> "office"
        "warehouse" -> "warehouse"
        "construction" -> "construction"
        "nursing" -> "healthcare"
        "detailing" -> "auto"
        "estetica" -> "beauty"
        "almoxarifado" -> "warehouse"
        "tecnico de enfermagem" -> "healthcare"
        "ladrilho" -> "flooring"
        "stocker" -> "warehouse"
        "plumbing" -> "plumbing"
        "banquete" -> "events"
        "estética" -> "beauty"
        "certified nursing assistant" -> "healthcare"
        "home-office" -> "home_office"
        "restaurant" -> "restaurant"
        "restaurant worker" -> "restaurant"
        "barbeiro" -> "beauty"
        "agricultura" -> "farm"
        "fábrica" -> "warehouse"
        "comercial" -> "office_cleaning"
        "detalhamento" -> "auto"
        "marcenaria" -> "carpentry"
        "work from home" -> "home_office"
        "elderly" -> "care"
        "sobrancelha" -> "beauty"
        "videomaker" -> "photography"
        "entrega" -> "delivery"
        "constrution" -> "construction"
        "garçom de eventos" -> "events"
        "maquiagem" -> "beauty"
        "eletricista" -> "electrical"
        "ar condicionado" -> "hvac"
        "secretaria" -> "office"
        "estoque" -> "warehouse"
        "secretária" -> "office"
        "teacher" -> "tutoring"
        "telhado" -> "roofing"
        "atelie" -> "sewing"
        "ateliê" -> "sewing"
        "house cleaning" -> "house_cleaning"
        "barber" -> "beauty"
        "beauty" -> "beauty"
        "beleza" -> "beauty"
        "seguranca" -> "security"
        "segurança" -> "security"
        "buffet" -> "events"
        "busser" -> "restaurant"
        "eventos" -> "events"
        "garçom de hotel" -> "hospitality"
        "cabelo" -> "beauty"
        "eldercare" -> "care"
        "chofer" -> "driver"
        "telhados" -> "roofing"
        "hairstylist" -> "beauty"
        "floor installer" -> "flooring"
        "driver" -> "driver"
        "ensino" -> "tutoring"
        "evento" -> "events"
        "events" -> "events"
        "faxina" -> "house_cleaning"
        "recepcionista" -> "office"
        "garcom" -> "restaurant"
        "garçom" -> "restaurant"
        "guarda" -> "security"
        "hidráulica" -> "plumbing"
        "cozinheira" -> "restaurant"
        "cozinheiro" -> "restaurant"
        "professora" -> "tutoring"
        "van driver" -> "driver"
        "idosos" -> "care"
        "housekeeping" -> "house_cleaning"
        "jardim" -> "landscaping"
        "fotógrafo" -> "photography"
        "tosador" -> "pets"
        "balconista" -> "sales"
        "limpeza de escritorio" -> "office_cleaning"
        "vendedora" -> "sales"
        "limpeza de escritório" -> "office_cleaning"
        "fabrica" -> "warehouse"
        "factory" -> "warehouse"
        "motorista de caminhao" -> "driver"
        "atendente administrativo" -> "office"
        "makeup" -> "beauty"
        "prep cook" -> "restaurant"
        "fazenda" -> "farm"
        "movers" -> "moving"
        "moving" -> "moving"
        "ar-condicionado" -> "hvac"
        "trabalho remoto" -> "home_office"
        "office" -> "office"
        "professor" -> "tutoring"
        "producao" -> "warehouse"
        "produção" -> "warehouse"
        "depilacao" -> "beauty"
        "depilação" -> "beauty"
        "packer" -> "warehouse"
        "estoquista" -> "warehouse"
        "picker" -> "warehouse"
        "pintor" -> "painting"
        "commercial cleaning" -> "office_cleaning"
        "passeador" -> "pets"
        "mecanica" -> "auto"
        "remote" -> "home_office"
        "remoto" -> "home_office"
        "reparo" -> "handyman"
        "resort" -> "hospitality"
        "mechanic" -> "auto"
        "roofer" -> "roofing"
        "sewing" -> "sewing"
        "tailor" -> "sewing"
        "tiling" -> "flooring"
        "manutencao" -> "handyman"
        "manutenção" -> "handyman"
        "vendas" -> "sales"
        "encanamento" -> "plumbing"
        "mecânica" -> "auto"
        "recepcao" -> "office"
        "recepção" -> "office"
        "painter" -> "painting"
        "waiter" -> "restaurant"
        "welder" -> "welding"
        "wiring" -> "electrical"
        "office cleaning" -> "office_cleaning"
        "cabeleireira" -> "beauty"
        "cabeleireiro" -> "beauty"
        "secretary" -> "office"
        "armazem" -> "warehouse"
        "armazém" -> "warehouse"
        "filmagem" -> "photography"
        "demolition" -> "demolition"
        "au pair" -> "care"
        "admin assistant" -> "office"
        "kitchen" -> "restaurant"
        "pet sitter" -> "pets"
        "fotografo" -> "photography"
        "colheita" -> "farm"
        "hidraulica" -> "plumbing"
        "pintura" -> "painting"
        "atendente" -> "sales"
        "elétrica" -> "electrical"
        "azulejo" -> "flooring"
        "operario" -> "warehouse"
        "operário" -> "warehouse"
        "plumber" -> "plumbing"
        "camareira" -> "hospitality"
        "home office" -> "home_office"
        "banho e tosa" -> "pets"
        "motorista" -> "driver"
        "babysitting" -> "care"
        "food service" -> "restaurant"
        "seamstress" -> "sewing"
        "front desk" -> "office"
        "home_office" -> "home_office"
        "barista" -> "restaurant"
        "dog walker" -> "pets"
        "hotelaria" -> "hospitality"
        "houseman" -> "house_cleaning"
        "housemen" -> "house_cleaning"
        "limpeza comercial" -> "office_cleaning"
        "lava jato" -> "auto"
        "caregiver" -> "care"
        "hospitality" -> "hospitality"
        "data entry" -> "office"
        "construcao" -> "construction"
        "construção" -> "construction"
        "vigilante" -> "security"
        "representante" -> "sales"
        "caminhao" -> "driver"
        "caminhão" -> "driver"
        "jardinagem" -> "landscaping"
        "childcare" -> "care"
        "helper de obra" -> "construction"
        "sales rep" -> "sales"
        "car wash" -> "auto"
        "car-wash" -> "auto"
        "técnico de enfermagem" -> "healthcare"
        "lavoura" -> "farm"
        "eletrica" -> "electrical"
        "cdl" -> "driver"
        "cna" -> "healthcare"
        "hha" -> "healthcare"
        "pet" -> "pets"
        "wfh" -> "home_office"
        "handyman" -> "handyman"
        "aula" -> "tutoring"
        "auto" -> "auto"
        "baba" -> "care"
        "babá" -> "care"
        "care" -> "care"
        "chef" -> "restaurant"
        "cook" -> "restaurant"
        "demo" -> "demolition"
        "farm" -> "farm"
        "food" -> "restaurant"
        "hair" -> "beauty"
        "hvac" -> "hvac"
        "lash" -> "beauty"
        "lawn" -> "landscaping"
        "loja" -> "sales"
        "lyft" -> "driver"
        "maid" -> "house_cleaning"
        "obra" -> "construction"
        "pets" -> "pets"
        "piso" -> "flooring"
        "prep" -> "restaurant"
        "roca" -> "farm"
        "roof" -> "roofing"
        "roça" -> "farm"
        "tile" -> "flooring"
        "uber" -> "driver"
        "yard" -> "landscaping"
        "funilaria" -> "auto"
        "pedreiro" -> "construction"
        "instrutor" -> "tutoring"
        "catering" -> "events"
        "bordado" -> "sewing"
        "office assistant" -> "office"
        "bouncer" -> "security"
        "aulas" -> "tutoring"
        "event" -> "events"
        "festa" -> "events"
        "floor" -> "flooring"
        "fotos" -> "photography"
        "frete" -> "moving"
        "hotel" -> "hospitality"
        "carpenter" -> "carpentry"
        "carpentry" -> "carpentry"
        "motel" -> "hospitality"
        "mover" -> "moving"
        "nails" -> "beauty"
        "nanny" -> "care"
        "party" -> "events"
        "pisos" -> "flooring"
        "aula de inglês" -> "tutoring"
        "salao" -> "beauty"
        "sales" -> "sales"
        "salon" -> "beauty"
        "salão" -> "beauty"
        "saude" -> "healthcare"
        "saúde" -> "healthcare"
        "solda" -> "welding"
        "tiles" -> "flooring"
        "tutor" -> "tutoring"
        "unhas" -> "beauty"
        "video" -> "photography"
        "manicure" -> "beauty"
        "hospedagem" -> "hospitality"
        "limpeza" -> "house_cleaning"
        "tutoring" -> "tutoring"
        "waitress" -> "restaurant"
        "photographer" -> "photography"
        "groomer" -> "pets"
        "carpintaria" -> "carpentry"
        "cuidador" -> "care"
        "cuidados" -> "care"
        "maintenance" -> "handyman"
        "cuidado de idosos" -> "care"
        "automotive" -> "auto"
        "telemarketing" -> "sales"
        "assistente administrativo" -> "office"
        "limpeza residencial" -> "house_cleaning"
        "vendedor de carros" -> "sales"
        "landscaping" -> "landscaping"
        "governanta" -> "hospitality"
        "farmworker" -> "farm"
        "refrigeracao" -> "hvac"
        "refrigeração" -> "hvac"
        "lava-louças" -> "restaurant"
        "carwash" -> "auto"
        "enfermagem" -> "healthcare"
        "enfermeira" -> "healthcare"
        "enfermeiro" -> "healthcare"
        "sales representative" -> "sales"
        "car salesman" -> "sales"
        "house_cleaning" -> "house_cleaning"
        "harvest" -> "farm"
        "carreteiro" -> "driver"
        "electrical" -> "electrical"
        "porteiro" -> "security"
        "telhadista" -> "roofing"
        "climatizacao" -> "hvac"
        "climatização" -> "hvac"
        "garcom de eventos" -> "events"
        "hvac technician" -> "hvac"
        "cleaning" -> "house_cleaning"
        "lava-rápido" -> "auto"
        "clerical" -> "office"
        "demolicao" -> "demolition"
        "demolição" -> "demolition"
        "delivery" -> "delivery"
        "costureira" -> "sewing"
        "costureiro" -> "sewing"
        "cuidadora" -> "care"
        "restaurante" -> "restaurant"
        "dishwasher" -> "restaurant"
        "healthcare" -> "healthcare"
        "painting" -> "painting"
        "security" -> "security"
        "costura" -> "sewing"
        "courier" -> "delivery"
        "electrician" -> "electrical"
        "cozinha" -> "restaurant"
        "churrascaria" -> "restaurant"
        "reforco" -> "tutoring"
        "reforço" -> "tutoring"
        "repairs" -> "handyman"
        "reparos" -> "handyman"
        "babysitter" -> "care"
        "residencial" -> "house_cleaning"
        "encanador" -> "plumbing"
        "gardening" -> "landscaping"
        "cuidados de saúde" -> "healthcare"
        "receptionist" -> "office"
        "welding" -> "welding"
        "administrative" -> "office"
        "administrativo" -> "office"
        "office_cleaning" -> "office_cleaning"
        "servente" -> "construction"
        "roofing" -> "roofing"
        "instructor" -> "tutoring"
        "mudanca" -> "moving"
        "mudança" -> "moving"
        "landscape" -> "landscaping"
        "serralheiro" -> "welding"
        "serralheria" -> "welding"
        "auxiliar de enfermagem" -> "healthcare"
        "fotografia" -> "photography"
        "soldador" -> "welding"
        "soldagem" -> "welding"
        "fulfillment" -> "warehouse"
        "metalurgia" -> "welding"
        "home health aide" -> "healthcare"
        "azulejos" -> "flooring"
        "alfaiate" -> "sewing"
        "chauffeur" -> "driver"
        "photography" -> "photography"
        "homeoffice" -> "home_office"
        "separador" -> "warehouse"
        "saleswoman" -> "sales"
        "agricola" -> "farm"
        "aula particular" -> "tutoring"
        "auxiliar administrativo" -> "office"
        "lava loucas" -> "restaurant"
        "escritorio" -> "office_cleaning"
        "escritório" -> "office_cleaning"
        "air conditioning" -> "hvac"
        "housekeeper" -> "house_cleaning"
        "salesman" -> "sales"
        "agrícola" -> "farm"
        "assentador" -> "flooring"
        "flooring" -> "flooring"
        "bartender" -> "restaurant"
        "lava rapido" -> "auto"
        "home care" -> "care"
        "caregiving" -> "care"
        "car sales" -> "sales"
        "plantacao" -> "farm"
        "plantação" -> "farm"
        "security guard" -> "security"
        "truck driver" -> "driver"
        else -> "general"
    }

/** Stable per-slug variant index in `[0, count)` derived from a seed (tags preferred, else slug). */
fun imageVariantIndex(slug: String, seedText: String?): Int {
    // A slug missing from the count table is treated as having one variant.
    val count = CATEGORY_IMAGE_COUNTS[slug] ?: 1
    // Single-variant slugs skip hashing and always use index 0, so the seed has no effect for
    // them.
    if (count <= 1) return 0
    // Null or blank tags fall back to the slug itself as the seed, so every tile of one slug
    // without tags shows the same variant.
    val seed = seedText?.takeIf { it.isNotBlank() } ?: slug
    // String.hashCode is deterministic, so one seed always picks the same variant. Masking clears
    // the sign bit, so even a negative hash gives a remainder in [0, count). For example, a hash
    // of -7 becomes 2147483641, and with count 3 the index is 1.
    return ((seed.hashCode() and 0x7fff_ffff) % count)
}

fun buildCategoryImageUrl(slug: String, seedText: String?): String {
    // Uses the same index as getFallbackDrawableRes for the same arguments, so a URL is built for
    // exactly the variant that has no bundled copy when the tile reaches the remote branch.
    val n = imageVariantIndex(slug, seedText)
    // Variant 0 uses the bare slug, and variant n uses a 1-based suffix. "painting" with n = 0
    // yields "painting", and with n = 2 yields "painting_3".
    val suffix = if (n == 0) ".jpg" else "_${n + 1}.jpg"
    // The .jpg ending is only intermediate: removeSuffix strips it again, and the object name
    // always ends in .webp.
    return "https://project.storage.example/storage/v1/object/public/category_images/w700/${
        "$slug$suffix".removeSuffix(".jpg")
    }.webp"
}

/**
 * Returns the storage URL for a category image.
 *
 * If [category] has a non-empty, non-sentinel value it is used as-is.
 * Otherwise, the category is inferred from the job title and tag text.
 */
fun resolveCategoryImageUrl(category: String?, jobTitle: String?, tags: String?): String {
    // Passes tags as the variant seed, the same seed DrawCategoryIcon uses. A URL built here
    // therefore names the same variant the tile picks for that category, title and tags.
    return buildCategoryImageUrl(resolveCategory(category, jobTitle, tags), tags)
}

/** Category tile: an icon on a card background, covered by a bundled drawable or the remote category image. */
@Composable
@JvmName("drawCategoryIcon")
fun DrawCategoryIcon(
    jobTitle: String?,
    tags: String?,
    category: String? = null,
    size: Dp,
    cornerRadius: Dp = 12.dp,
) {
    // Resolved once and shared by the icon, the drawable check and the URL, so all three work from
    // one slug.
    val resolved = resolveCategory(category, jobTitle, tags)
    val shape = RoundedCornerShape(cornerRadius)
    // Box draws its children in order, so the icon sits underneath and the drawable or remote
    // image is drawn over it. Where the image leaves gaps under ContentScale.Fit, or before the
    // remote image has loaded, the icon shows through.
    Box(
        modifier = Modifier.size(size).clip(shape).background(AppColors.cardBackground),
        contentAlignment = Alignment.Center,
    ) {
        // The glyph is 36% of the tile. A 48.dp tile gets a 17.28.dp icon, tinted at 85% alpha
        // over the card background.
        Icon(
            imageVector = getCategoryIcon(resolved),
            contentDescription = null,
            tint = AppColors.iconTint.copy(alpha = 0.85f),
            modifier = Modifier.size(size * 0.36f),
        )
        // Image returns Unit, which is non-null, so the run block runs only when
        // getFallbackDrawableRes returns null.
        getFallbackDrawableRes(resolved, tags)?.let { resId ->
            Image(
                painter = painterResource(resId),
                contentDescription = null,
                modifier = Modifier.size(size).clip(shape),
                contentScale = ContentScale.Fit,
            )
        } ?: run {
            // Coil loads the webp asynchronously. The seed is again the tags, matching the index
            // used in the check above, so the remote variant is never one that had a bundled copy.
            AsyncImage(
                model = buildCategoryImageUrl(resolved, tags),
                contentDescription = null,
                modifier = Modifier.size(size).clip(shape),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/** Uses [category] as-is unless it is empty, "none" or "general"; otherwise infers it. */
fun resolveCategory(category: String?, jobTitle: String?, tags: String?): String {
    // The value is trimmed but not lowercased: "general" and " none " count as unset, while
    // "General" is returned unchanged.
    val raw = category?.trim()
    return if (raw.isNullOrEmpty() || raw == "none" || raw == "general") {
        inferCategory(jobTitle, tags)
    } else {
        // A kept value is not checked against known slugs. Unknown text then gets the Work icon,
        // one image variant and no bundled drawable.
        raw
    }
}
