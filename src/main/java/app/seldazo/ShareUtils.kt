/*
 * Builds shareable text for jobs, helper availability and profiles, and hands it to Android's
 * share sheet or to WhatsApp. Job text comes from buildJobMessage. It picks a per-language label
 * set from messageTemplates, formats pay, date, duration and requirements from a JobDto, and
 * appends a link that buildJobShareText or shareJobById builds with shortId, slugify and
 * referralSuffix. Availability and profile text instead come from TranslationTable keys, with
 * their placeholders replaced. Every send path ends in sendText or shareViaWhatsApp; both swallow
 * startActivity failures, and shareViaWhatsApp then falls back to sendText.
 */
package app.seldazo

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.address.search.getCategories
import app.i18n.TranslationTable
import app.links.CommunityLocale
import app.links.LanguagePreference
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.AvailabilityDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import java.net.URLEncoder
import java.text.Normalizer

/**
 * Texto curto + URL pra compartilhar via WhatsApp/SMS/e-mail/etc.
 */
object ShareUtils {

    /** The chooser-callback receiver of the share in progress, if any. */
    var activeReceiver: android.content.BroadcastReceiver? = null

    /**
     * Emoji por categoria da vaga (chave em minúsculas).
     */
    private val categoryEmojis: Map<String, String> = mapOf(
        "cleaning" to "\ud83e\uddf9",
        "office cleaning" to "\ud83e\uddf9",
        "construction" to "\ud83d\udd28",
        "carpentry" to "\ud83e\ude9a",
        "painting" to "\ud83c\udfa8",
        "landscaping" to "\ud83c\udf33",
        "moving" to "\ud83d\udce6",
        "demolition" to "\ud83e\uddf1",
        "handyman" to "\ud83d\udd27",
        "delivery" to "\ud83d\ude9a",
        "restaurant" to "\ud83c\udf7d\ufe0f",
        "caregiving" to "\ud83e\uddd1\u200d\u2695\ufe0f",
        "beauty" to "\ud83d\udc87",
        "roofing" to "\ud83c\udfe0",
        "flooring" to "\ud83e\udeb5",
        "auto" to "\ud83d\ude97",
        "events" to "\ud83c\udf89",
        "sales" to "\ud83d\udecd\ufe0f",
        "office" to "\ud83d\uddc2\ufe0f",
        "driver" to "\ud83d\ude97",
        "warehouse" to "\ud83d\udce6",
        "security" to "\ud83d\udee1\ufe0f",
        "electrical" to "\ud83d\udca1",
        "plumbing" to "\ud83d\udeb0",
        "sewing" to "\ud83e\uddf5",
        "pets" to "\ud83d\udc3e",
        "hospitality" to "\ud83c\udfe8",
        "healthcare" to "\ud83c\udfe5",
        "hvac" to "\u2744\ufe0f",
        "welding" to "\ud83d\udd25",
        "tutoring" to "\ud83d\udcda",
        "farm" to "\ud83c\udf3e",
        "photography" to "\ud83d\udcf7",
        "general labor" to "\ud83d\udcaa",
    )

    /**
     * One language's full set of headers, labels, requirement names and pay suffixes;
     * buildJobMessage reads every line's wording from a single instance, so adding a field here
     * means filling it in for each language entry below.
     */
    private data class TaskImpl(
        val hiringHeader: String, val urgentHeader: String,
        val payLabel: String, val locationLabel: String, val dateLabel: String, val startLabel: String,
        val durationLabel: String,
        val openingsLabel: String, val openSuffix: String, val fullTimeLabel: String, val requirementsLabel: String,
        val aboutLabel: String, val tapToApply: String,
        val moreJobs: String,
        val negotiable: String, val defaultCountry: String, val ownCar: String, val ownTools: String,
        val experience: String, val basicEnglish: String,
        val perDay: String, val perHour: String,
    )

    /**
     * Keyed by the same short language codes that buildJobMessage receives; only pt, en and es
     * exist, and any other code is served the pt set.
     */
    private val messageTemplates: Map<String, TaskImpl> = mapOf(
        "pt" to TaskImpl(
            hiringHeader = "\ud83d\udce2 *ESTAMOS CONTRATANDO!*",
            urgentHeader = "\ud83d\udea8 *VAGA URGENTE \u2014 come\u00e7a j\u00e1!*",
            payLabel = "Pagamento", locationLabel = "Local", dateLabel = "Data", startLabel = "In\u00edcio",
            durationLabel = "Dura\u00e7\u00e3o", openingsLabel = "Vagas",
            openSuffix = "abertas", fullTimeLabel = "Pode virar trabalho fixo",
            requirementsLabel = "Requisitos:", aboutLabel = "Sobre a vaga",
            tapToApply = "Toque pra ver a vaga e se candidatar:",
            moreJobs = "Tem muito mais vaga no app, \u00e9 gr\u00e1tis.",
            negotiable = "A combinar", defaultCountry = "Estados Unidos",
            ownCar = "Ter carro pr\u00f3prio", ownTools = "Ter ferramentas pr\u00f3prias",
            experience = "Experi\u00eancia na \u00e1rea", basicEnglish = "Ingl\u00eas b\u00e1sico",
            perDay = "/dia", perHour = "/hora",
        ),
        "en" to TaskImpl(
            hiringHeader = "\ud83d\udce2 *NOW HIRING!*",
            urgentHeader = "\ud83d\udea8 *URGENT JOB \u2014 starts now!*",
            payLabel = "Pay", locationLabel = "Location", dateLabel = "Date", startLabel = "Start",
            durationLabel = "Duration", openingsLabel = "Openings",
            openSuffix = "open", fullTimeLabel = "Can become full-time",
            requirementsLabel = "Requirements:", aboutLabel = "About the job",
            tapToApply = "Tap to see the job and apply:",
            moreJobs = "Many more jobs in the app, and it's free.",
            negotiable = "Negotiable", defaultCountry = "United States",
            ownCar = "Own car", ownTools = "Own tools",
            experience = "Experience in the field", basicEnglish = "Basic English",
            perDay = "/day", perHour = "/hr",
        ),
        "es" to TaskImpl(
            hiringHeader = "\ud83d\udce2 *\u00a1ESTAMOS CONTRATANDO!*",
            urgentHeader = "\ud83d\udea8 *\u00a1VACANTE URGENTE \u2014 empieza ya!*",
            payLabel = "Pago", locationLabel = "Ubicaci\u00f3n", dateLabel = "Fecha", startLabel = "Inicio",
            durationLabel = "Duraci\u00f3n", openingsLabel = "Vacantes",
            openSuffix = "abiertas", fullTimeLabel = "Puede volverse trabajo fijo",
            requirementsLabel = "Requisitos:", aboutLabel = "Sobre la vacante",
            tapToApply = "Toca para ver la vacante y postularte:",
            moreJobs = "Hay muchas m\u00e1s vacantes en la app, y es gratis.",
            negotiable = "A acordar", defaultCountry = "Estados Unidos",
            ownCar = "Auto propio", ownTools = "Herramientas propias",
            experience = "Experiencia en el \u00e1rea", basicEnglish = "Ingl\u00e9s b\u00e1sico",
            perDay = "/d\u00eda", perHour = "/hr",
        ),
    )

    /**
     * Monta a mensagem da vaga com asteriscos `*` pro WhatsApp renderizar em negrito,
     * com os valores do job traduzidos pro idioma escolhido.
     *
     * @param job   vaga com title/location/pay/payType/category/...
     * @param url   link compartilhável da vaga
     * @param lang  código de idioma (`pt`, `en`, `es`) — define o template.
     */
    fun buildJobMessage(job: JobDto, url: String, lang: String): String {
        // Unknown or unsupported codes such as "fr" fall back to Portuguese rather than failing;
        // getValue is safe here because the "pt" key is present in the map above.
        val template = messageTemplates[lang] ?: messageTemplates.getValue("pt")
        // Header and labeled lines go through tag.invoke below, while blank spacers, requirement
        // bullets, the description body, the URL and the final site line are added as they are.
        val tag = ConfigTransform(true, 0)

        // The community's language is passed to every pickForLanguage call so title and
        // description are chosen from the same inputs.
        val communityLang = CommunityLocale.languageCode(job.community)
        // After trimming, a title that is blank in every source shows as "Vaga" instead of leaving
        // an empty bold line.
        val resolvedTitle =
            TranslationTable.pickForLanguage(lang, job.title_i18n, job.title, communityLang)
                .trim()
                .ifBlank { "Vaga" }

        // The full trimmed location is kept for the location line, and only its first
        // comma-separated piece is used as the city.
        val allLocations = job.location.orEmpty().trim()
        // Cidade = primeira parte antes da vírgula.
        val cityForDisplay = allLocations
            .split(",")
            .firstOrNull()
            ?.trim()
            .orEmpty()

        // Colapsa qualquer `\s+` em um espaço, trim, e limita a ~240 chars.
        val rawDescription = job.description.orEmpty()
        // The translation is picked before cleanup, so the whitespace collapse and the length cap
        // apply to whichever language variant was chosen.
        val pickedRaw = TranslationTable.pickForLanguage(lang, job.description_i18n, rawDescription, communityLang)
        // Collapsing newlines and runs of spaces keeps the description to a single paragraph line
        // inside the message.
        val cleanDescription = pickedRaw
            .replace(Regex("\\s+"), " ")
            .trim()
        // A 300-character description keeps its first 237 characters, loses any trailing space,
        // and gains a one-character ellipsis, so the result is at most 238 characters.
        val shortDescription = if (cleanDescription.length > 240) {
            cleanDescription.substring(0, 237).trimEnd() + "\u2026"
        } else {
            cleanDescription
        }

        // Data curta a partir de `jobDate` (yyyy-MM-dd).
        val rawDate = job.job_date
        // Null or blank dates produce an empty string, which later suppresses the date line
        // entirely.
        val shortDate = if (rawDate.isNullOrBlank()) {
            ""
        } else {
            // Only the first 10 characters are split on "-", so a yyyy-MM-dd value followed by a
            // time part still yields three pieces.
            val parts = rawDate.take(10).split("-")
            if (parts.size >= 3) {
                // takeLast(2) plus the length check below rejects one-digit month or day pieces;
                // such input produces no date line rather than a malformed one.
                val mm = parts[1].takeLast(2)
                val dd = parts[2].takeLast(2)
                if (mm.length == 2 && dd.length == 2) {
                    // en = MM/DD, demais idiomas = DD/MM
                    when (lang) {
                        "en" -> "$mm/$dd"
                        else -> "$dd/$mm"
                    }
                } else ""
            } else ""
        }
        // Keeps the first five characters, so an HH:mm:ss start time is shown as HH:mm.
        val shortStart = job.start_time?.take(5).orEmpty()
        // Whole hours drop the decimal: 8.0 becomes "8h" and 8.5 becomes "8.5h". Zero, negative or
        // null durations give an empty string and no duration line.
        val shortDuration = job.duration_hours?.let { h ->
            if (h <= 0.0) {
                ""
            } else {
                val num = if (h % 1.0 == 0.0) h.toInt().toString() else h.toString()
                num + "h"
            }
        }.orEmpty()

        // Only flags that are exactly true add a requirement; null counts as not required. The
        // order here is the bullet order in the message.
        val requirements = buildList {
            if (job.requires_car == true) add(template.ownCar)
            if (job.requires_tools == true) add(template.ownTools)
            if (job.experience_required == true) add(template.experience)
            if (job.requires_english == true) add(template.basicEnglish)
        }

        // An urgent job swaps the usual hiring header for the urgent one; is_urgent null or false
        // uses the hiring header.
        val urgentLine = template.let { t ->
            if (job.is_urgent == true) t.urgentHeader else t.hiringHeader
        }

        val bodyParts = buildList {
            add(tag.invoke(urgentLine))
            add("")

            // The category is trimmed and lowercased so that, for example, " Office Cleaning"
            // matches the "office cleaning" key; categories not in the map get the generic emoji.
            val emojiKey = job.category.orEmpty().trim().lowercase()
            val emoji = categoryEmojis[emojiKey] ?: "\ud83d\udcbc"
            add(tag.invoke("$emoji *$resolvedTitle*"))
            add("")

            // Pagamento zerado vira "a combinar".
            val payLabel = template.payLabel
            // Pay is rounded before the zero check, so 17.6 shows as $18 while 0.4 rounds to 0 and
            // is shown as negotiable, as is a null pay.
            val payAmount = Math.round(job.pay ?: 0.0).toInt()
            val payText = if (payAmount != 0) {
                // A null or unrecognised pay_type is treated as hourly; only "fixed" omits the
                // suffix, so with en labels 18 daily gives "$18/day" and 18 fixed gives "$18".
                val suffix = when (job.pay_type) {
                    "hourly" -> template.perHour
                    "daily" -> template.perDay
                    "fixed" -> ""
                    else -> template.perHour
                }
                "\$$payAmount$suffix"
            } else {
                template.negotiable
            }
            add(tag.invoke("\ud83d\udcb5 *$payLabel:* $payText"))

            // cityForDisplay is cut from allLocations, so when allLocations is blank the city is
            // blank too and the line ends up showing the template's default country.
            val safeLocation = if (allLocations.isNotBlank()) {
                allLocations
            } else {
                cityForDisplay.ifBlank { template.defaultCountry }
            }
            add(tag.invoke("\ud83d\udccd *${template.locationLabel}:* $safeLocation"))

            if (shortDate.isNotBlank()) {
                add(tag.invoke("\ud83d\udcc5 *${template.dateLabel}:* $shortDate"))
            }

            // Hora de início — só aparece se a vaga tiver startTime.
            if (shortStart.isNotBlank()) {
                add(tag.invoke("\ud83d\udd50 *${template.startLabel}:* $shortStart"))
            }

            // Duração — `4h`, `8.5h`, etc. Pula se não setada.
            if (shortDuration.isNotBlank()) {
                add(tag.invoke("\u23f1\ufe0f *${template.durationLabel}:* $shortDuration"))
            }

            // Só mostra quando a vaga precisa de mais de 1 pessoa.
            val workers = job.workers_needed ?: 0
            // A null worker count counts as 0; the openings line appears only from 2 workers
            // upward, e.g. "3 open" in en.
            if (workers > 1) {
                add(tag.invoke("\ud83d\udc65 *${template.openingsLabel}:* $workers ${template.openSuffix}"))
            }

            if (job.full_time_potential == true) {
                add(tag.invoke("\u2b50 *${template.fullTimeLabel}*"))
            }

            // The requirements block gets its own blank spacer and header, and each entry becomes
            // a plain bullet line.
            if (requirements.isNotEmpty()) {
                add("")
                add(tag.invoke("\ud83d\udccb *${template.requirementsLabel}*"))
                requirements.forEach { req -> add("\u2022 $req") }
            }

            // Uses the cleaned, capped description; a description that is empty after cleanup
            // leaves out the whole "about" block.
            if (shortDescription.isNotBlank()) {
                add("")
                add(tag.invoke("\ud83d\udcdd *${template.aboutLabel}*"))
                add(shortDescription)
            }

            // The footer is always added in this order: spacer, divider, call to action, link,
            // spacer, closing line and the site line. A blank url only drops the link line.
            add("")
            add("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            add(tag.invoke("\ud83d\udc49 *${template.tapToApply}*"))
            if (url.isNotBlank()) add(url)
            add("")
            add(tag.invoke("*${template.moreJobs}*"))
            add("jobshare.example")
        }

        // Lines are joined with single newlines, with no trailing newline; the empty strings added
        // above become the blank separator lines.
        return bodyParts.joinToString("\n")
    }

    /**
     * Mensagem curta de disponibilidade do helper, com o link do perfil.
     */
    private fun buildAvailabilityMessage(
        profile: ProfileDto,
        availability: AvailabilityDto?,
    ): String {
        // The profile's location wins over the availability record's; cityFull feeds the location
        // line, and its first comma piece feeds the header.
        val cityFull = (profile.location ?: availability?.location).orEmpty().trim()
        val city = (cityFull.split(",").firstOrNull() ?: cityFull).trim()

        // Até 3 serviços, traduzidos quando forem categorias conhecidas.
        val rawServices = profile.skills?.takeIf { it.isNotEmpty() } ?: availability?.service_types.orEmpty()
        // Each service id matching a known category id (ignoring case) becomes that category's
        // translated label; unmatched ids appear as they are.
        val mapped = rawServices.map { id ->
            getCategories()
                .firstOrNull { it.id.equals(id, ignoreCase = true) }
                ?.let { cat -> TranslationTable.translate(cat.labelKey) }
                ?: id
        }
        // At most three services are shown, joined by a bullet separator; an empty list falls back
        // to the translated default category text.
        val servicesJoined = mapped
            .take(3)
            .joinToString(" \u2022 ")
            .ifBlank { TranslationTable.translate("share.avail.defaultCat") }
        // The emoji is chosen from the first raw id, not its translated label; when there are no
        // services, firstService is empty and the generic emoji below applies.
        val firstService = rawServices.firstOrNull() ?: mapped.firstOrNull().orEmpty()
        // Emoji pelo primeiro serviço, aceitando nomes em PT/EN/ES.
        val taskEmoji = when (firstService.lowercase()) {
            "delivery", "entrega" -> "\ud83d\ude9a"
            "moving", "mudan\u00e7a", "mudanza" -> "\ud83d\udce6"
            "cleaning", "limpieza", "limpeza" -> "\ud83e\uddf9"
            "handyman" -> "\ud83d\udee0\ufe0f"
            "painting", "pintura" -> "\ud83c\udfa8"
            "carpentry", "carpinter\u00eda", "carpintaria" -> "\ud83d\udd28"
            "landscaping", "jardiner\u00eda", "jardim" -> "\ud83c\udf33"
            "construction", "constru\u00e7\u00e3o", "construcci\u00f3n", "construccion" -> "\ud83d\udc77"
            "general labor", "general", "geral" -> "\ud83d\udcaa"
            else -> "\ud83d\udee0\ufe0f"
        }
        // Zero and null rates are dropped; toInt truncates, so 25.9 is shown as 25.
        val rate = profile.hourlyRate?.takeIf { it > 0.0 }?.toInt()

        val traits = profile.helperTraits ?: emptyList()
        val hasExp = traits.contains("has_experience")
        // A car is shown either from the profile's hasCar flag or from the has_car trait.
        val hasCar = profile.hasCar == true || traits.contains("has_car")
        // Names that slugify to nothing, such as a null or all-punctuation name, use "perfil" as
        // the URL slug.
        val slug = slugify(profile.fullName ?: "").ifBlank { "perfil" }
        val url = "https://jobshare.example/p/$slug/${shortId(profile.profileId)}?s=1"

        // The header text depends on the short city.
        val header = if (city.isNotBlank()) {
            // Only the short city goes into the header and it is uppercased, while the location
            // line further down keeps the full location text.
            TranslationTable.translate("share.avail.headerCity")
                .replace("{city}", city.uppercase())
        } else {
            TranslationTable.translate("share.avail.headerNow")
        }

        val catLine = "$taskEmoji *$servicesJoined*"
        val lines = buildList {
            add(header)
            add(catLine)
            if (cityFull.isNotBlank()) add("\ud83d\udccd ".plus(cityFull))
            if (rate != null) {
                add(TranslationTable.translate("share.avail.pay")
                    .replace("{pay}", rate.toString()))
            }
            // Only the exact value "today" selects the today text; any other value, including a
            // missing availability record, gets the week text.
            add(
                when (availability?.availability) {
                    "today" -> TranslationTable.translate("share.avail.today")
                    else -> TranslationTable.translate("share.avail.week")
                }
            )
            add("")
            // The verified and reviews lines are always added; the experience and car lines depend
            // on the flags computed above.
            add(TranslationTable.translate("share.avail.verified"))
            add(TranslationTable.translate("share.avail.reviews"))
            if (hasExp) add(TranslationTable.translate("share.avail.experience"))
            if (hasCar) add(TranslationTable.translate("share.avail.car"))
            add("")
            // CTA sorteado entre as variações.
            val ctaPool = listOf("share.avail.cta", "share.avail.cta2", "share.avail.cta3")
            // A new call template is drawn on every call, so sharing the same profile twice can
            // produce different text.
            add(TranslationTable.translate(ctaPool.random()))
            add(url)
        }
        return lines.joinToString("\n")
    }

    /**
     * Prévia curta do texto: até 3 linhas limpas.
     */
    fun normalizeLines(fullText: String): String {
        // Lines are trimmed and blank ones dropped before taking three, so "  a\n\n b \n c\n d"
        // becomes "a\nb\nc".
        return fullText
            .lineSequence()
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .take(3)
            .joinToString("\n")
    }

    /**
     * Se o usuário estiver autenticado, devolve `?r=<short8>` pra anexar à URL compartilhada.
     */
    private fun referralSuffix(): String {
        // Without a signed-in session the suffix is empty and the shared link has no referral
        // parameter.
        val userId = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id
        // The suffix starts with "?", so it is only appended to links built without a query
        // string, as in buildJobShareText and shareJobById.
        return if (!userId.isNullOrBlank()) "?r=${shortId(userId)}" else ""
    }

    /**
     * Abre a `Intent.ACTION_SEND` do sistema (WhatsApp/SMS/Mail/etc aparecem
     * automaticamente no chooser).
     */
    fun sendText(context: Context, text: String, title: String = TranslationTable.translate("share.jobSubject")) {
        // The subject extra is used by apps such as mail clients; the body text carries the whole
        // message.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(intent, TranslationTable.translate("share.chooserTitle"))
        // Android requires this flag when the activity is started from a Context that is not an
        // Activity, such as the application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Launch failures, such as no activity being able to handle the chooser, are swallowed, so
        // the caller gets no signal that nothing opened.
        runCatching {
            context.startActivity(chooser)
        }
    }

    /**
     * Compartilha a disponibilidade do helper com o link do perfil.
     */
    fun shareAvailability(
        context: Context,
        profile: ProfileDto,
        availability: AvailabilityDto?,
    ) {
        val msg = buildAvailabilityMessage(profile, availability)
        sendText(context, msg, TranslationTable.translate("share.profileSubject"))
    }

    /**
     * Abre o texto direto no WhatsApp via `wa.me/?text=` (sem número de telefone).
     */
    fun shareViaWhatsApp(context: Context, text: String) {
        // URLEncoder applies form encoding, so spaces become "+" and newlines and the asterisks
        // used for bold are percent-escaped inside the text parameter.
        val encoded = URLEncoder.encode(text, "UTF-8")
        val url = "https://wa.me/?text=$encoded"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        runCatching {
            // If the wa.me link cannot be opened, the same text goes to the generic chooser with
            // the job subject, which swallows its own failures.
            context.startActivity(intent)
        }.onFailure {
            // Fallback pro chooser padrão quando o WhatsApp não abre.
            sendText(context, text, TranslationTable.translate("share.jobSubject"))
        }
    }

    /**
     * Shares a profile link using one of three randomly picked message variants, chosen by whether
     * the profile is an employer or a helper.
     */
    fun shareProfile(context: Context, userId: String, name: String?, isEmployer: Boolean) {
        // The display name falls back to a translated placeholder, while the slug uses the raw
        // name and falls back to "perfil" on its own.
        val displayName = name?.takeIf { it.isNotBlank() }
            ?: TranslationTable.translate("share.profileFallback")
        val slug = slugify(name.orEmpty()).ifBlank { "perfil" }
        val url = "https://jobshare.example/p/$slug/${shortId(userId)}?s=1"
        // Sorteia entre o template base e as variações 2/3.
        val tmplId = if (isEmployer) "share.profileEmployerMsg" else "share.profileHelperMsg"
        // Variant keys are the base key plus "2" and "3"; each translation is expected to contain
        // {name} and {url} placeholders.
        val msgId = listOf(tmplId, "${tmplId}2", "${tmplId}3").random()
        val msg = TranslationTable
            .translate(msgId)
            .replace("{name}", displayName)
            .replace("{url}", url)
        sendText(context, msg, TranslationTable.translate("share.profileSubject"))
    }

    /**
     * Drops dashes, lowercases and keeps the first 8 characters, so "AB12-CD34-EF56" becomes
     * "ab12cd34"; shorter input is returned whole.
     */
    private fun shortId(uuid: String): String =
        uuid.replace("-", "").lowercase().take(8)

    /**
     * Slug pra URL: sem acentos, minúsculo, só letras/dígitos separados por `-`, até 60 chars.
     */
    private fun slugify(text: String): String {
        // NFD decomposition splits accented letters into base letter plus combining mark, and
        // removing the marks turns "São" into "sao".
        val stripped = Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .lowercase()
        // Every character except letters, digits, spaces and dashes becomes a space, so
        // punctuation ends up acting as a word separator.
        val cleaned = stripped
            .map { ch -> if (!ch.isLetterOrDigit() && ch != ' ' && ch != '-') ' ' else ch }
            .joinToString("")
            .trim()
        // Spaces and repeated dashes collapse into single dashes: "Ação & Obra" becomes
        // "acao-obra". The result is capped at 60 characters after trimming.
        return cleaned
            .replace(Regex("\\s+"), "-")
            .replace(Regex("-+"), "-")
            .trim('-')
            .take(60)
    }

    /**
     * The job link uses the job's city as its slug, capped at 24 characters, with "vaga" when
     * there is no city. The message language follows the app's current language setting.
     */
    fun buildJobShareText(job: JobDto): String {
        val city = job.location?.split(",")?.firstOrNull()?.trim() ?: ""
        val slug = slugify(city).take(24).ifBlank { "vaga" }
        val target = "https://jobshare.example/vaga/$slug/${shortId(job.id)}"
        val appLang = LanguagePreference.language.value
        val lang = appLang.code
        return buildJobMessage(job, target + referralSuffix(), lang)
    }

    /**
     * Builds the job text with the current app language and referral link, then opens the system
     * chooser.
     */
    fun shareJob(context: Context, job: JobDto) {
        sendText(context, buildJobShareText(job), TranslationTable.translate("share.jobSubject"))
    }

    /**
     * Used when only the job's id is at hand: the message is built from a JobDto holding only the
     * id and the title "Vaga", with every other field left at JobDto's defaults, and the slug is
     * always "vaga".
     */
    fun shareJobById(context: Context, jobId: String) {
        val lang = LanguagePreference.language.value.code
        val minimal = JobDto(id = jobId, title = "Vaga")
        // The referral suffix is appended here, before buildJobMessage receives the URL, matching
        // buildJobShareText.
        val target = "https://jobshare.example/vaga/vaga/${shortId(jobId)}" + referralSuffix()
        sendText(context, buildJobMessage(minimal, target, lang), TranslationTable.translate("share.jobSubject"))
    }
}
