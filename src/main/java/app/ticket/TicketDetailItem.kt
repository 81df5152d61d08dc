/*
 * Shows the detail screen for one purchase-backed ticket. createView builds a fixed column of text
 * rows grouped into sections, and onViewReady wraps the component's entity in a Purchase and fills
 * those rows through bindTicket. The TextItem fields are the shared state: each is created once
 * inside a section holder, kept in DocumentDetailsHolder, and later given its text. Section
 * visibility is worked out from the rows only after their text is set. The phone and mail rows
 * pass their trimmed text to ShareHelper, and a redirect card lists the ticket's closing documents
 * through a dispatched action.
 */
package app.ticket

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.action2.ActionFactory
import app.booking.Purchase
import app.component.BaseComponent
import app.component.EntityComponent
import app.assets.ui.AssetMediaComponent as DocumentItem
import app.entity5.EntryObject
import app.entity5.Query as ParamEntry
import app.entity5.Entity
import app.json.ShareHelper
import app.json.BadgeUtils as TicketFormatter
import app.program2.ListProgramVm
import app.res.AppResources
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringResources
import app.textfield.TextItem
import app.ui.divider.DividerItem
import ui.dividers.DividedLinearHolder
import app.ui.extensions.editLayoutParams
import app.ui.holder2.BaseViewHolder
import app.ui.labels.AltLabeledHolder
import app.ui.labels.LabeledHolder
import redirect.RedirectCardView
import ticketlist.ListTicketVm as TicketVm

/**
 * Entity-backed component. bindTicket reads the details field, which only createView assigns, so
 * createView must run before onViewReady.
 */
class TicketDetailItem(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {

    private val summaryRow = TextItem()

    private val titleRow = TextItem()//título
    private val assigneeRow = TextItem()

    private val contactRow = TextItem()//contacto
    private val phoneRow = TextItem()//móvil
    private val mailRow = TextItem()//correo
    private val companyRow = TextItem()//empresa

    private val commentRow = TextItem()
    private val descriptionRow = TextItem()

    private val costRow = TextItem()
    private val buyDateRow = TextItem()//fecha de compra

    private val systemRow = TextItem()
    private val numberRow = TextItem()//número
    private val accessRow = TextItem()

    /**
     * Set once at the end of createView and read by bindTicket; reading it before createView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var details: DocumentDetailsHolder

    private fun bindTicket(myItem: Purchase) {
        // The view model supplies the ticket number and the formatted date; both come from it
        // rather than straight from the purchase.
        val vm = TicketVm.create(currentActivity2, myItem)

        // The ticket number becomes the title of the entity source; when createEntitySource
        // returns null, no title is set.
        rootComponent.createEntitySource()?.title = vm.ticketNum

        titleRow.text = myItem.title
        // The assignee is the program's list view model, and stays null when the purchase has no
        // program entity.
        assigneeRow.text = myItem.programEntity?.let { ListProgramVm.create(it) }

        // Computed after both rows have their text. Rows with no view holder are dropped by
        // mapNotNull, so if none are left any() is false and the section hides.
        details.infoPrimary.isVisible =
                listOf(titleRow, assigneeRow).mapNotNull { it.viewHolder() }.any { it.isVisible() }

        // Surname first, then name, skipping null or blank parts: surName "X" with a blank name
        // gives "X", both present give "X Y", and neither gives an empty string.
        contactRow.text = listOf(myItem.surName, myItem.name).filter { it.isNullOrBlank().not() }.joinToString(" ")
        phoneRow.text = myItem.phone
        mailRow.text = myItem.mail
        companyRow.text = myItem.job

        details.personalInfo.isVisible =
                listOf(contactRow, phoneRow, mailRow, companyRow).mapNotNull { it.viewHolder() }.any { it.isVisible() }

        commentRow.text = myItem.comment
        // Unlike the header rows, the comment and description layouts are toggled by each row's
        // own hasText, before the enclosing section check below.
        details.commentLayout.isVisible = commentRow.hasText
        descriptionRow.text = myItem.description
        details.descriptionLayout.isVisible = descriptionRow.hasText

        details.infoTertiary.isVisible =
                listOf(commentRow, descriptionRow).mapNotNull { it.viewHolder() }.any { it.isVisible() }


        // The formatter builds the cost text from the whole purchase, not from a single field.
        costRow.text = TicketFormatter.formatCost(context, myItem)
        details.costLayout.isVisible = costRow.hasText
        buyDateRow.text = vm.dateTime
        details.dateLayout.isVisible = buyDateRow.hasText

        details.infoQuaternary.isVisible =
                listOf(costRow, buyDateRow).mapNotNull { it.viewHolder() }.any { it.isVisible() }


        systemRow.text = myItem.service
        details.systemLayout.isVisible = systemRow.hasText
        numberRow.text = myItem.serviceTicketNumber
        details.numberLayout.isVisible = numberRow.hasText
        // Accesses show the program entity's raw name, while the assignee row above shows the same
        // entity through ListProgramVm.
        accessRow.text = myItem.programEntity?.name
        details.accessesLayout.isVisible = accessRow.hasText

        details.serviceInfo.isVisible =
                listOf(systemRow, numberRow, accessRow).mapNotNull { it.viewHolder() }.any { it.isVisible() }


        // the ticket's own document is only shown when it has a URL
        val documentItem = myItem.documentUrl.takeIf { it.isNotBlank() }?.let { url ->
            val entity = Entity()
                    .apply {
                        // Label for the document: the ticket number, or the generic ticket string
                        // when the number is blank.
                        putValue("name", vm.ticketNum.takeIf { it.isNotBlank() } ?: getString2(StringResources.ticket))
                        putValue("documentUrl", url)
                    }
            // The one-off entity is wrapped in a ParamEntry and handed to the media component with
            // this component as its parent.
            DocumentItem(ParamEntry(entity), this)
        }

        documentItem?.let {
            // Binding fills the holder built in createView; with no URL nothing is bound, and the
            // holder is hidden just below.
            it.bindData(context, details.documentViewHolder)
        }

        details.documentViewHolder.root.visibility = when {
            documentItem != null -> View.VISIBLE
            else -> View.GONE
        }
        // The card is shown only for a non-empty documents list; the click lambda captures this
        // purchase's list, so a later bind replaces it.
        details.redirectToDocsView.isVisible = myItem.documents.isNotEmpty()
        details.redirectToDocsView.onClickAction = { bindDocuments(myItem.documents) }

    }

    /**
     * Picks a display name: the title if it is not blank, else the last segment of href after
     * splitting on "/", else the generic document string. For example, href "a/b/report.pdf" gives
     * "report.pdf", while href "a/b/" ends in an empty segment, which is blank, so the fallback
     * string is used.
     */
    private fun documentName(it: app.booking.Purchase.Document): String {
        return it.title.takeIf { it.isNullOrBlank().not() }
                ?: it.href.split("/")
                        .lastOrNull()
                        .takeIf { it.isNullOrBlank().not() }
                ?: getString2(StringResources.document)
    }

    private fun bindDocuments(data: List<Purchase.Document>) {
        // Each document becomes an entity of type "document" with the same name and documentUrl
        // keys used for the single ticket document, keeping list order.
        val entries = data.map {
            Entity().apply {
                type = "document"
                putValue("name", documentName(it))
                putValue("documentUrl", it.href)
            }
        }
        // Builds a "list" content action titled with the closing-documents string and dispatches
        // it through the component chain.
        val action = ActionFactory.instance.entitiesContentAction("list", getString2(StringResources.ticket_closing_docs), entries)
        dispatchAction(action)
    }

    /**
     * Reads the row's text at click time, trimmed, and falls back to an empty string when the row
     * has no text.
     */
    private fun sendMail() {
        ShareHelper.sendEmail(currentActivity2, mailRow.text?.toString()?.trim() ?: "")
    }

    /**
     * Same pattern as sendMail, but reading the phone row and handing it to the dial helper.
     */
    private fun dial() {
        ShareHelper.dialPhone(currentActivity2, phoneRow.text?.toString()?.trim() ?: "")
    }

    /**
     * Builds every section once and stores them in details; text is filled later by bindTicket.
     * The order in which sections are created differs from the display order, which is set by the
     * order of views passed to addChildViews at the end.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val container = DocumentDetailsHolder.create(ctx)

        val divider_8dp = AppResources.divider_8dp
        // Contact section: four rows stacked with the 8dp divider resource between them.
        val headerLayout = DividedLinearHolder.FACTORY.inflate3(ctx, container.linearLayout) as DividedLinearHolder
        headerLayout.dividerRes = divider_8dp
        //contactRow
        headerLayout.addViews(
                contactRow.createWithStyler(ctx, headerLayout.linearLayout) {
                    textSize = 16f
                    setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_primary))
                }
        )
        //phoneRow
        headerLayout.addViews(
                phoneRow.createWithStyler(ctx, headerLayout.linearLayout) {
                    // The phone and mail rows get a tinted leading icon and the link colour
                    // selector, and their click listeners call dial or sendMail.
                    val drawable = DocumentDetailsHolder.loadTintedIcon(ctx, AppResources.ic_phone)
                    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    setTextColor(ContextCompat.getColor(ctx, ColorIds.general_text_color_link_selector))
                    movementMethod = LinkMovementMethod.getInstance()
                    setOnClickListener {
                        dial()
                    }
                }
        )
        //mailRow
        headerLayout.addViews(
                mailRow.createWithStyler(ctx, headerLayout.linearLayout) {
                    val drawable = DocumentDetailsHolder.loadTintedIcon(ctx, AppResources.mail_menu)
                    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    setTextColor(ContextCompat.getColor(ctx, ColorIds.general_text_color_link_selector))
                    movementMethod = LinkMovementMethod.getInstance()
                    setOnClickListener {
                        sendMail()
                    }
                }
        )
        //companyRow
        headerLayout.addViews(
                companyRow.createWithStyler(ctx, headerLayout.linearLayout) {
                    val drawable = DocumentDetailsHolder.loadTintedIcon(ctx, AppResources.company_menu)
                    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
        )

        // Three stylers shared by the labeled rows: secondary colour for labels, primary colour
        // for values, and primary end-aligned for values in AltLabeledHolder rows.
        val styleSmall = { it: TextView ->
            it.textSize = 14f
            it.setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_secondary))
        }

        val styleText = { it: TextView ->
            it.textSize = 14f
            it.setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_primary))
        }

        val styleTextEnd = { it: TextView ->
            it.textSize = 14f
            it.gravity = Gravity.END
            it.setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_primary))
        }

        // Comment and description use LabeledHolder with start-aligned values; cost, date, system,
        // number and accesses below use AltLabeledHolder with end-aligned values.
        val body1Packing = LabeledHolder.FACTORY.inflate3(ctx, container.linearLayout) as LabeledHolder
        body1Packing.bindLabel(TextItem(body1Packing.getString(StringResources.comment)).createWithStyler(ctx, body1Packing.labelContainer, styleSmall))
        body1Packing.bindLabeled(commentRow.createWithStyler(ctx, body1Packing.labeledContainer, styleText))

        val body2Packing = LabeledHolder.FACTORY.inflate3(ctx, container.linearLayout) as LabeledHolder
        body2Packing.bindLabel(TextItem(body2Packing.getString(StringResources.ticket_desciption)).createWithStyler(ctx, body2Packing.labelContainer, styleSmall))
        body2Packing.bindLabeled(descriptionRow.createWithStyler(ctx, body2Packing.labeledContainer, styleText))


        val body3Packing = AltLabeledHolder.FACTORY.inflate3(ctx, container.linearLayout) as AltLabeledHolder
        body3Packing.bindLabel(TextItem(body3Packing.getString(StringResources.ticket_cost)).createWithStyler(ctx, body3Packing.labelContainer, styleSmall))
        body3Packing.bindLabeled(costRow.createWithStyler(ctx, body3Packing.labeledContainer, styleTextEnd))

        val body4Packing = AltLabeledHolder.FACTORY.inflate3(ctx, container.linearLayout) as AltLabeledHolder
        body4Packing.bindLabel(TextItem(body4Packing.getString(StringResources.ticket_buy_date)).createWithStyler(ctx, body4Packing.labelContainer, styleSmall))
        body4Packing.bindLabeled(buyDateRow.createWithStyler(ctx, body4Packing.labeledContainer, styleTextEnd))

        val body5Packing = AltLabeledHolder.FACTORY.inflate3(ctx, container.linearLayout) as AltLabeledHolder
        body5Packing.bindLabel(TextItem(body5Packing.getString(StringResources.ticket_system)).createWithStyler(ctx, body5Packing.labelContainer, styleSmall))
        body5Packing.bindLabeled(systemRow.createWithStyler(ctx, body5Packing.labeledContainer, styleTextEnd))

        val body6Packing = AltLabeledHolder.FACTORY.inflate3(ctx, container.linearLayout) as AltLabeledHolder
        body6Packing.bindLabel(TextItem(body6Packing.getString(StringResources.ticket_number)).createWithStyler(ctx, body6Packing.labelContainer, styleSmall))
        body6Packing.bindLabeled(numberRow.createWithStyler(ctx, body6Packing.labeledContainer, styleTextEnd))

        val body7Packing = AltLabeledHolder.FACTORY.inflate3(ctx, container.linearLayout) as AltLabeledHolder
        body7Packing.bindLabel(TextItem(body7Packing.getString(StringResources.ticket_accesses)).createWithStyler(ctx, body7Packing.labelContainer, styleSmall))
        body7Packing.bindLabeled(accessRow.createWithStyler(ctx, body7Packing.labeledContainer, styleTextEnd))

        // Holds the title and assignee rows; although it is built after the contact section, it is
        // attached first.
        val footerLayout = DividedLinearHolder.FACTORY.inflate3(ctx, container.linearLayout) as DividedLinearHolder
        footerLayout.dividerRes = divider_8dp
        footerLayout.addViews(
                //titleRow
                titleRow.createWithStyler(ctx, container.linearLayout) {
                    textSize = 16f
                    setTypeface(Typeface.DEFAULT_BOLD)
                    setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_primary))
                },
                //assigneeRow
                assigneeRow.createWithStyler(ctx, container.linearLayout) {
                    textSize = 16f
                    setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_primary))
                },
        )

        // Groups the labeled pairs into three divided sections: comment and description, cost and
        // date, then system, number and accesses.
        val body1 = DividedLinearHolder.FACTORY.inflate3(ctx, container.linearLayout) as DividedLinearHolder
        body1.dividerRes = divider_8dp
        body1.addViews(
                body1Packing,
                body2Packing
        )

        val body2 = DividedLinearHolder.FACTORY.inflate3(ctx, container.linearLayout) as DividedLinearHolder
        body2.dividerRes = divider_8dp
        body2.addViews(
                body3Packing,
                body4Packing,
        )

        val body3 = DividedLinearHolder.FACTORY.inflate3(ctx, container.linearLayout) as DividedLinearHolder
        body3.dividerRes = divider_8dp
        body3.addViews(
                body5Packing,
                body6Packing,
                body7Packing,
        )

        // Inflated with attachToRoot false so that addChildViews adds it exactly once; its margins
        // are then zeroed when its params support margins.
        val view = LayoutInflater.from(ctx).inflate(LayoutIds.item_asset_media, container.linearLayout, false)
        val documentHolder = BaseViewHolder(view)
        documentHolder.itemView.editLayoutParams {
            (it as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
        }
        // Redirect card for the closing documents; its visibility and click action are set in
        // bindTicket.
        val holder = RedirectCardView.inflate(ctx, container.linearLayout)
        holder.textView.setText(StringResources.ticket_closing_docs)

        // Display order: title section, contact section, comment section, cost section, service
        // section, document, redirect card. A dark divider separates these groups, except between
        // the cost and service sections.
        container.addChildViews(
                //titleRow, assigneeRow
                footerLayout.root,
                DividerItem.Factory
                        .create(ctx, AppResources.divider_dark)
                        .appendViews(ctx, container.linearLayout).root,
                //contactRow, phoneRow, mailRow, companyRow
                headerLayout.root,
                DividerItem.Factory
                        .create(ctx, AppResources.divider_dark)
                        .appendViews(ctx, container.linearLayout).root,
                //commentRow, descriptionRow
                body1.root,

                DividerItem.Factory
                        .create(ctx, AppResources.divider_dark)
                        .appendViews(ctx, container.linearLayout).root,
                //costRow, buyDateRow
                body2.root,
                //systemRow, numberRow, accessRow
                body3.root,
                DividerItem.Factory
                        .create(ctx, AppResources.divider_dark)
                        .appendViews(ctx, container.linearLayout).root,
                documentHolder.root,
                holder.root,

                )



        // All holders are kept together so bindTicket can toggle sections and bind the document
        // later.
        this.details = DocumentDetailsHolder(
                container,
                footerLayout,
                headerLayout,
                body1,
                body1Packing,
                body2Packing,
                body2,
                body3Packing,
                body4Packing,
                body3,
                body5Packing,
                body6Packing,
                body7Packing,
                documentHolder,
                holder
        )

        return this.details.root
    }

    /**
     * Runs after createView, so details is already set; each call reads the entity into a fresh
     * Purchase.
     */
    override fun onViewReady(v: View) {
        super.onViewReady(v)
        val ticketItem = app.booking.Purchase(entity)
        bindTicket(ticketItem)
    }

}
