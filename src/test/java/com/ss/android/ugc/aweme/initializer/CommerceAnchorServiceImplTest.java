/*
 * Robolectric tests of CommerceAnchorServiceImpl, fetched from ServiceManager for AnchorProvider.
 * It builds anchor JSON for a mini app from edit data, for a photo MV only where no anchor is set,
 * and for a draft. Each result is read back through AnchorModel.fromJson, so the tests compare
 * fields; the MV extra is the one place where JSON text is compared.
 */
package com.ss.android.ugc.aweme.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ss.android.ugc.aweme.commercialize.model.AnchorModel;
import com.ss.android.ugc.aweme.draft.model.DraftModel;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.port.in.AnchorProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The commerce anchor service that the app's start registers: the anchor JSON it builds. */
@RunWith(RobolectricTestRunner.class)
public class CommerceAnchorServiceImplTest {
    private static CommerceAnchorServiceImpl service() {
        // The cast fails the test at once if a different provider is registered.
        return (CommerceAnchorServiceImpl) ServiceManager.get().getService(AnchorProvider.class);
    }

    @Test
    public void miniAppAnchorNeedsReadableEditData() {
        // Empty text, malformed JSON and the literal null all give no anchor.
        assertNull(service().buildMicroAppAnchor(""));
        assertNull(service().buildMicroAppAnchor("{not json"));
        assertNull(service().buildMicroAppAnchor("null"));
        String edit = "{\"anchor_id\":\"tt1\",\"anchor_title\":\"Tiny Farm\"}";
        // Readable edit data gives type 3, anchor_title as the title, the whole edit string as
        // extra, and source type 4.
        AnchorModel anchor = AnchorModel.fromJson(service().buildMicroAppAnchor(edit));
        assertEquals(3, anchor.type);
        assertEquals("Tiny Farm", anchor.title);
        assertEquals(edit, anchor.extra);
        assertEquals(4, anchor.sourceType);
    }

    @Test
    public void photoMvAnchorOnlyReplacesNoAnchor() {
        // A null stored anchor gives null, and so does a stored anchor that already has a type,
        // here 3.
        assertNull(service().buildPhotoMvAnchor(null, "", "42", 1));
        AnchorModel typed = new AnchorModel();
        typed.type = 3;
        assertNull(service().buildPhotoMvAnchor(AnchorModel.toJson(typed), "mv", "42", 1));
        // A default AnchorModel counts as no anchor. It becomes type 10, with the music id and the
        // last argument as is_single_template in its extra.
        AnchorModel mv = AnchorModel.fromJson(service().buildPhotoMvAnchor(AnchorModel.toJson(new AnchorModel()), "mv", "42", 1));
        assertEquals(10, mv.type);
        assertEquals("{\"music_id\":\"42\",\"is_single_template\":1}", mv.extra);
    }

    @Test
    public void draftAnchorKeepsOnlyTheDraftInfo() {
        AnchorModel stored = new AnchorModel();
        stored.type = 3;
        stored.title = "Tiny Farm";
        stored.draftInfo = "draft-7";
        DraftModel draft = new DraftModel();
        draft.extras.anchorJson = AnchorModel.toJson(stored);
        // Only draftInfo survives from the stored anchor: the type drops to -1 and the title to
        // null.
        AnchorModel anchor = AnchorModel.fromJson(service().buildDraftAnchor(draft));
        assertEquals(-1, anchor.type);
        assertNull(anchor.title);
        assertEquals("draft-7", anchor.draftInfo);
    }
}
