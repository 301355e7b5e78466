/*
 * Text becomes a SpannableString, and each bracketed run found by FACE_PATTERN is looked up in the
 * face table. A known name gets an ImageSpan the size of the view's line height; an unknown one
 * stays as text. The table is built once per process, on the first getFaceConstant call, by
 * resolving each drawable name through MCResource, and both text rendering and the face panel read
 * it. setStrToFaceWithSpan lays ClickableSpans over the same text and turns on link movement so
 * that taps reach them.
 */
package com.brasanix.base.forum.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The faces (emoticons): a face is written in text by its name in square brackets, such as
 * "[smile]", and shown as its drawable. The face table is split into pages for the face panel.
 */
public class MCFaceUtil {

    /** Faces on one page of the face panel. */
    private static final int FACES_PER_PAGE = 10;

    /** Face names in panel order, each with its drawable. */
    private static final String[][] FACES = {
            { "[smile]", "mc_forum_face6" }, { "[grin]", "mc_forum_face7" },
            { "[laugh]", "mc_forum_face17" }, { "[wink]", "mc_forum_face25" },
            { "[shy]", "mc_forum_face100" }, { "[love]", "mc_forum_face120" },
            { "[cool]", "mc_forum_face121" }, { "[cry]", "mc_forum_face198" },
            { "[sad]", "mc_forum_face201" }, { "[angry]", "mc_forum_face218" },
            { "[surprise]", "mc_forum_face219" }, { "[sleepy]", "mc_forum_face233" },
            { "[tongue]", "mc_forum_face234" }, { "[kiss]", "mc_forum_face238" },
            { "[think]", "mc_forum_face239" }, { "[sweat]", "mc_forum_face242" },
            { "[dizzy]", "mc_forum_face247" }, { "[bye]", "mc_forum_face252" },
            { "[clap]", "mc_forum_face253" }, { "[ok]", "mc_forum_face254" },
            { "[thumb]", "mc_forum_face255" }, { "[heart]", "mc_forum_face258" },
            { "[rose]", "mc_forum_face259" }, { "[sun]", "mc_forum_face261" },
            { "[moon]", "mc_forum_face268" }, { "[cake]", "mc_forum_face277" },
            { "[gift]", "mc_forum_face279" }, { "[coffee]", "mc_forum_face280" } };

    /**
     * Matches one bracketed run with no brackets inside. In "[[smile]" the match is "[smile]", and
     * "[]" never matches because at least one character is required.
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * Built lazily and kept for the process; only the synchronized getFaceConstant sets it.
     */
    private static FaceConstant faceConstant;

    /**
     * The context of the first call decides the resource ids for the whole process.
     */
    public static synchronized FaceConstant getFaceConstant(Context context) {
        if (faceConstant == null) {
            faceConstant = new FaceConstant(context);
        }
        return faceConstant;
    }

    /**
     * Shows the text in the view with every known face name drawn as its image.
     */
    public static void setStrToFace(TextView textView, String text, Context context) {
        textView.setText(toFaceSpannable(textView, text, context));
    }

    /**
     * Like setStrToFace, and each ClickSpan's range is coloured and calls its listener when
     * tapped.
     */
    public static void setStrToFaceWithSpan(TextView textView, String text, Context context,
            List<ClickSpan> clickSpans) {
        // Faces are set first and click spans are laid on top, so a click range may cover a face
        // image and both apply.
        SpannableString spannable = toFaceSpannable(textView, text, context);
        MCResource resource = MCResource.getInstance(context);
        for (final ClickSpan clickSpan : clickSpans) {
            // The colour is resolved once, when the text is set. A colour name with no resource
            // gives id 0, and getColor then throws Resources.NotFoundException.
            final int color = context.getResources().getColor(
                    resource.getColorId(clickSpan.getColorName()));
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read at tap time, so with a null listener the range is
                    // coloured but does nothing.
                    if (clickSpan.getClickListener() != null) {
                        clickSpan.getClickListener().onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    // Overriding updateDrawState replaces the default link look: the range takes
                    // the ClickSpan's colour and is not underlined.
                    ds.setUnderlineText(false);
                }
            }, clickSpan.getStartPostion(), clickSpan.getEndPostion(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The text with an ImageSpan, as high as a line of the view, over each known face name.
     * Bracketed text that names no face stays as it is.
     */
    private static SpannableString toFaceSpannable(TextView textView, String text, Context context) {
        SpannableString spannable = new SpannableString(text);
        LinkedHashMap<String, Integer> faces = getFaceConstant(context).getAllFaces();
        // Line height in pixels, used for both sides, so every face is square and one line tall.
        int size = textView.getLineHeight();
        Matcher matcher = FACE_PATTERN.matcher(text);
        while (matcher.find()) {
            // The lookup uses the whole match, brackets included, which is how FACES stores names.
            // It is case sensitive, so "[Smile]" stays text.
            Integer drawableId = faces.get(matcher.group());
            if (drawableId != null) {
                // getDrawable returns a new Drawable on every call, so setting bounds here does
                // not affect other occurrences.
                Drawable drawable = context.getResources().getDrawable(drawableId);
                drawable.setBounds(0, 0, size, size);
                // The span covers the whole name, so the image replaces the brackets and letters;
                // ALIGN_BOTTOM puts it on the bottom of the line.
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * The face table: all faces, and the same faces split into pages of face name to drawable
     * id, in panel order.
     */
    public static class FaceConstant {

        /**
         * Every face in FACES order, which the LinkedHashMap keeps.
         */
        private LinkedHashMap<String, Integer> allFaces = new LinkedHashMap<String, Integer>();
        /**
         * Pages in panel order, each a map from name to drawable id.
         */
        private List<LinkedHashMap> faceList = new ArrayList<LinkedHashMap>();

        private FaceConstant(Context context) {
            MCResource resource = MCResource.getInstance(context);
            LinkedHashMap<String, Integer> page = null;
            for (int i = 0; i < FACES.length; i++) {
                // A new page starts at every multiple of FACES_PER_PAGE, so the 28 faces fill
                // pages of 10, 10 and 8.
                if (i % FACES_PER_PAGE == 0) {
                    page = new LinkedHashMap<String, Integer>();
                    faceList.add(page);
                }
                // A name with no drawable in the app resolves to id 0 and is stored as such.
                int drawableId = resource.getDrawableId(FACES[i][1]);
                page.put(FACES[i][0], drawableId);
                allFaces.put(FACES[i][0], drawableId);
            }
        }

        /**
         * Returns the field itself, so every caller shares one list.
         */
        public List<LinkedHashMap> getFaceList() {
            return faceList;
        }

        LinkedHashMap<String, Integer> getAllFaces() {
            return allFaces;
        }
    }
}
