/*
 * Builds a full-screen guide view: a tab strip bound to a view pager whose pages are the slides
 * from the guide manager for the given type, over the standard app background image. Subclasses
 * only fix the guide type passed to the constructor. The companion builds a screen description
 * that puts the component type string for a guide type into the "content" region of a fullscreen
 * template.
 */
package app.guide2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.builder.ComponentBuilder
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.EntryObject
import app.entity5.Screen
import app.guide.GuideManagerFactory
import app.guide.GuidePagerAdapter
import app.guide.GuideType
import app.json.ImageLoader
import app.json.StandardImage
import app.media.MediaEntity
import app.res.LayoutIds
import app.res.ResourceIds
import com.google.android.material.tabs.TabLayout

abstract class GuideBase(
    guideType: GuideType,
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : ViewComponent(obj, parent) {

    /**
     * Resolved once per component from the subclass's guide type; it supplies the slides and
     * records that the guide was shown.
     */
    private val guideManager = GuideManagerFactory.forType(guideType)

    override fun createView(context: Context, parent: ViewGroup?): View {
        // Runs before inflation, so the guide is marked as shown on every view creation, even if a
        // later step fails.
        guideManager.markShownOnce()
        val guide =
            LayoutInflater.from(context).inflate(LayoutIds.component_guide, parent, false)

        guide.findViewById<TabLayout>(ResourceIds.tabs)
            .setupWithViewPager(guide.findViewById(ResourceIds.pager))

        guide.findViewById<ViewPager>(ResourceIds.pager).adapter =
            GuidePagerAdapter(getCurrentActivity2().supportFragmentManager).apply {
                setItems(guideManager.slides)
            }

        ImageLoader.loadInto(
            guide.findViewById<ImageView>(ResourceIds.bg_image),
            MediaEntity(ImageLoader.standardImageReference(StandardImage.BACKGROUND_APP))
        )

        return guide
    }

    override fun isInteractive(): Boolean = false

    companion object {
        fun createGuideComponent(guideType: GuideType): Screen {
            // Exhaustive when: a new GuideType will not compile until it is given a component type
            // string here.
            val componentType = when (guideType) {
                GuideType.ZALVERO -> "guide"
                GuideType.FIRE -> "fireguide"
                GuideType.QUESTION -> "questionguide"
            }
            return ComponentBuilder()
                .template("content_fullscreen")
                .region(
                    ComponentBuilder()
                        .type(componentType)
                        .buildQuery(),
                    "content"
                )
                .buildScreen()
        }
    }
}
