package lanvidor.emitcon.rmiteon.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import lanvidor.backend.Store;
import lanvidor.emitcon.rmiteon.BackendTestBase;
import lanvidor.emitcon.rmiteon.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Verification step 2 (life information) with the phone book and the region list.
 */
public class LifeStepJobTest extends BackendTestBase {

    /** A device store (phone book, photo album) answering every query with the rows a test puts in. */
    public static class Rows extends ContentProvider {
        String[] columns;
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Rows provider(String authority, String... columns) {
        Rows provider = Robolectric.setupContentProvider(Rows.class, authority);
        provider.columns = columns;
        return provider;
    }

    /** Puts name, phone, name, phone… in the phone book and lets the app read it. */
    private void contacts(String... namesAndPhones) {
        Rows book = provider(ContactsContract.AUTHORITY, Phone.DISPLAY_NAME, Phone.NUMBER);
        for (int i = 0; i < namesAndPhones.length; i += 2) {
            book.rows.add(new Object[]{namesAndPhones[i], namesAndPhones[i + 1]});
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** Starts the screen that the given one started, checking its class. */
    private <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent intent = started(from);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return start(to, intent);
    }

    /** Hands the finished screen's result back to the one that started it. */
    private static void answer(Activity from, Activity to) {
        assertTrue(to.isFinishing());
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    private void pickContact(LifeInfoActivityLanvidor life, int field, int row) {
        tap(life.findViewById(field));
        PhoneListActivityLanvidor book = follow(life, PhoneListActivityLanvidor.class);
        ListView list = book.findViewById(R.id.get_phonenum_listview);
        waitUntil("the phone book", () -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, row, 0);
        answer(life, book);
    }

    private LifeInfoActivityLanvidor open(int status) {
        Intent intent = new Intent(app, LifeInfoActivityLanvidor.class);
        intent.putExtra("type", 2);
        intent.putExtra("status", status);
        intent.putExtra("jump", "Aut");
        intent.putExtra("aut", 0);
        return start(LifeInfoActivityLanvidor.class, intent);
    }

    @Test
    public void contactsPickedFormSentAndStoredThenVideoStepOpens() throws Exception {
        Store.User user = login(store.createUser("081234567895"));
        store.verify(user, 1);
        contacts("Sri Rahayu", "081211110001", "Andi Wijaya", "081211110002", "Budi", "081211110003");
        int stored = store.objects().size();
        // As the personal centre opens it with step 1 done.
        LifeInfoActivityLanvidor life = open(1);
        waitUntil("the relation list and upload keys", () -> life.relationOneOptions != null && !life.bucket.isEmpty());
        View next = life.findViewById(R.id.authentication_next_tv);
        tap(next);
        assertEquals("Harap isi informasi dengan lengkap", lastToast());

        tap(life.findViewById(R.id.life_relation_one));
        pick(0);
        pickContact(life, R.id.life_contact_one, 0);
        assertEquals("Andi Wijaya 081211110002", text(life, R.id.life_contact_one));
        waitUntil("the phone book upload", () -> !user.contacts.isEmpty());
        assertTrue(user.contacts.get("contactList").contains("081211110003"));
        tap(life.findViewById(R.id.life_relation_two));
        pick(4);
        pickContact(life, R.id.life_contact_two, 2);
        ((TextView) life.findViewById(R.id.life_company_name)).setText("PT Sinar Abadi");
        ((TextView) life.findViewById(R.id.life_address)).setText("Jl. Gatot Subroto 5");
        tap(life.findViewById(R.id.life_region));
        Intent city = started(life);
        assertEquals(CityListActivityLanvidor.class.getName(), city.getComponent().getClassName());
        shadowOf(life).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("provincialName", "Bali")
                .putExtra("cityName", "Denpasar").putExtra("areaName", "Denpasar Selatan").putExtra("subdistrictName", "Sanur"));
        tap(next);
        assertEquals("Harap isi informasi dengan lengkap", lastToast());

        // The work picture: a title, then a photo from the album, compressed.
        File photo = new File(app.getCacheDir(), "work.jpg");
        ImageIO.write(new BufferedImage(32, 20, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        provider(MediaStore.AUTHORITY, MediaStore.Images.Media.DATA).rows.add(new Object[]{photo.getPath()});
        tap(life.findViewById(R.id.life_work_img));
        PictureActivityLanvidor picture = follow(life, PictureActivityLanvidor.class);
        click(picture.findViewById(R.id.choice_photo_title));
        ListView titles = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        click(titles.getAdapter().getView(1, null, titles));
        click(picture.findViewById(R.id.upload_picture));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_choice_picture_album));
        Intent album = started(picture);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(picture).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        waitUntil("the compressed picture", () -> ((ImageView) picture.findViewById(R.id.upload_picture)).getDrawable() != null);
        click(picture.findViewById(R.id.choice_photo_btn));
        assertTrue(shadowOf(picture).getResultIntent().getStringExtra("IMG_PATH").contains("luban"));
        answer(life, picture);

        tap(next);
        waitUntil("the video step", life::isFinishing);
        Intent video = started(life);
        assertEquals(VideoInfoActivityLanvidor.class.getName(), video.getComponent().getClassName());
        assertEquals(2, video.getIntExtra("status", 0));
        assertTrue(user.lifeInfo);
        assertEquals("Orang tua", user.life.get("relation1"));
        assertEquals("081211110002", user.life.get("phone1"));
        assertEquals("Teman", user.life.get("relation2"));
        assertEquals("Sri Rahayu", user.life.get("name2"));
        assertEquals("PT Sinar Abadi", user.life.get("companyName"));
        assertEquals("Sanur", user.life.get("street"));
        assertEquals("Slip gaji", user.life.get("workImgTitle"));
        assertEquals(stored + 1, store.objects().size());

        // Reopened by the video step's back: the stored step shows and goes on unchanged.
        LifeInfoActivityLanvidor again = open(2);
        waitUntil("the stored step", () -> again.lifeEntity != null);
        assertEquals("Andi Wijaya 081211110002", text(again, R.id.life_contact_one));
        assertEquals("Bali Denpasar Denpasar Selatan Sanur", text(again, R.id.life_region));
        assertEquals("Jl. Gatot Subroto 5", text(again, R.id.life_address));
        tap(again.findViewById(R.id.authentication_next_tv));
        assertEquals(VideoInfoActivityLanvidor.class.getName(), started(again).getComponent().getClassName());
        assertEquals(stored + 1, store.objects().size());

        LifeInfoActivityLanvidor readOnly = open(4);
        assertEquals(View.GONE, readOnly.findViewById(R.id.authentication_next_tv).getVisibility());
        assertFalse(readOnly.findViewById(R.id.life_company_name).isEnabled());
        tap(readOnly.findViewById(R.id.authentication_title_back));
        Intent back = started(readOnly);
        assertEquals(PersonalActivityJutung.class.getName(), back.getComponent().getClassName());
        assertEquals(4, back.getIntExtra("status", 0));
    }

    /** The names of the list's rows, as shown. */
    private static List<String> rows(ListView list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(rowText(list, i, textId));
        }
        return names;
    }

    private void choose(ListView list, String name) {
        int row = rows(list, R.id.city_list_text).indexOf(name);
        if (row < 0) {
            fail(name + " not listed");
        }
        click(list.getAdapter().getView(row, null, list));
    }

    @Test
    public void cityListLoadsFourLevelsAndItsTabsGoBack() {
        CityListActivityLanvidor screen = start(CityListActivityLanvidor.class);
        ListView list = screen.findViewById(R.id.city_listview);
        waitUntil("the provinces", () -> rows(list, R.id.city_list_text).contains("Bali"));
        // A pick whose cities fail to load leaves the provinces to pick from again.
        Object jakarta = store.regions.remove(0);
        choose(list, "DKI Jakarta");
        waitUntil("the refusal", () -> "Wilayah tidak ditemukan".equals(lastToast()));
        store.regions.add(0, jakarta);
        choose(list, "DKI Jakarta");
        waitUntil("the cities", () -> rows(list, R.id.city_list_text).contains("Jakarta Pusat"));
        assertEquals("DKI Jakarta", text(screen, R.id.city_list_p));
        choose(list, "Jakarta Selatan");
        waitUntil("the districts", () -> rows(list, R.id.city_list_text).contains("Kebayoran Baru"));
        choose(list, "Kebayoran Baru");
        waitUntil("the subdistricts", () -> rows(list, R.id.city_list_text).contains("Senayan"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.city_list_s).getVisibility());

        // Back to the loaded cities: the later tabs hide, and another city goes on from there.
        click(screen.findViewById(R.id.city_list_d));
        assertEquals(rows(list, R.id.city_list_text).toString(), 2, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.city_list_a).getVisibility());
        choose(list, "Jakarta Pusat");
        waitUntil("the districts of Jakarta Pusat", () -> rows(list, R.id.city_list_text).contains("Tanah Abang"));
        choose(list, "Tanah Abang");
        waitUntil("the subdistricts of Tanah Abang", () -> rows(list, R.id.city_list_text).contains("Kebon Melati"));
        choose(list, "Kebon Melati");
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("DKI Jakarta", result.getStringExtra("provincialName"));
        assertEquals("Jakarta Pusat", result.getStringExtra("cityName"));
        assertEquals("Tanah Abang", result.getStringExtra("areaName"));
        assertEquals("Kebon Melati", result.getStringExtra("subdistrictName"));
    }

    @Test
    public void phoneBookIsSortedByFirstLetterWithOneHeaderALetter() {
        contacts("budi", "0811", "Ani", "0812", "Élia", "0813", "123 Kantor", "0814", "Andi", "0815", "Citra", "0816", "112 Darurat", "0817");
        PhoneListActivityLanvidor screen = start(PhoneListActivityLanvidor.class);
        ListView list = screen.findViewById(R.id.get_phonenum_listview);
        waitUntil("the phone book", () -> list.getAdapter().getCount() == 7);
        assertEquals("[Ani, Andi, budi, Citra, Élia, 123 Kantor, 112 Darurat]", rows(list, R.id.get_phonenum_username).toString());
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            TextView spell = list.getAdapter().getView(i, null, list).findViewById(R.id.get_phonenum_spell);
            headers.add(spell.getVisibility() == View.VISIBLE ? spell.getText().toString() : "");
        }
        assertEquals("[A, , B, C, E, #, ]", headers.toString());

        // Without the contacts permission the screen asks for it and closes.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        PhoneListActivityLanvidor denied = start(PhoneListActivityLanvidor.class);
        waitUntil("the screen to close", denied::isFinishing);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(denied).getAction());
    }
}
