/*
 * Turns private-use characters in styled text into small inline images. A static table, built once
 * when the class loads, pairs each recognised character with an id. Each instance loads the emoji
 * bitmap into one sprite-sheet drawable when it is constructed. applyEmojiSpans then walks the
 * text one character at a time and looks each one up in the table. For every hit it attaches an
 * ImageSpan whose drawable is a new SpriteSheetDrawable made from that sheet, sized to the given
 * text size and set to the matching id; if the sheet cannot be built, the instance still works but
 * adds no spans.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import com.lannetia.pokeristPitaya.R;

// Maps private-use emoji characters to sprites of the emoji sheet.
public final class EmojiSpanner
{
      
    /**
     * Keys are the characters widened to int and values are autoboxed id ints. Because the array
     * is a raw type, applyEmojiSpans has to cast what it reads back to Integer. The static block
     * below fills it once, and after that it is only read, so every instance shares the same
     * table. SparseArray looks keys up by binary search over its sorted keys, so a lookup does not
     * scan all the entries.
     */
    private static final SparseArray SPAN_IDS = new SparseArray();
 
    /**
     * Keys are appended in strictly ascending order, block by block. SparseArray.append takes its
     * fast path only when the new key is larger than every key already stored; an out-of-order key
     * still ends up in the right place, but through the slower insert. New entries should
     * therefore go in sorted position. Each key is a single char, so in applyEmojiSpans each one
     * matches exactly one UTF-16 unit of the text.
     */
    static
    {
        // First block: 90 consecutive codes, U+E001 to U+E05A. No code is skipped inside a block,
        // but there are gaps between blocks; for example, nothing lies between U+E05A and U+E101.
        // A character in a gap gets no hit and is left as plain text.
        SPAN_IDS.append('\uE001', R.id.E001);
        SPAN_IDS.append('\uE002', R.id.E002);
        SPAN_IDS.append('\uE003', R.id.E003);
        SPAN_IDS.append('\uE004', R.id.E004);
        SPAN_IDS.append('\uE005', R.id.E005);
        SPAN_IDS.append('\uE006', R.id.E006);
        SPAN_IDS.append('\uE007', R.id.E007);
        SPAN_IDS.append('\uE008', R.id.E008);
        SPAN_IDS.append('\uE009', R.id.E009);
        SPAN_IDS.append('\uE00A', R.id.E00A);
        SPAN_IDS.append('\uE00B', R.id.E00B);
        SPAN_IDS.append('\uE00C', R.id.E00C);
        SPAN_IDS.append('\uE00D', R.id.E00D);
        SPAN_IDS.append('\uE00E', R.id.E00E);
        SPAN_IDS.append('\uE00F', R.id.E00F);
        SPAN_IDS.append('\uE010', R.id.E010);
        SPAN_IDS.append('\uE011', R.id.E011);
        SPAN_IDS.append('\uE012', R.id.E012);
        SPAN_IDS.append('\uE013', R.id.E013);
        SPAN_IDS.append('\uE014', R.id.E014);
        SPAN_IDS.append('\uE015', R.id.E015);
        SPAN_IDS.append('\uE016', R.id.E016);
        SPAN_IDS.append('\uE017', R.id.E017);
        SPAN_IDS.append('\uE018', R.id.E018);
        SPAN_IDS.append('\uE019', R.id.E019);
        SPAN_IDS.append('\uE01A', R.id.E01A);
        SPAN_IDS.append('\uE01B', R.id.E01B);
        SPAN_IDS.append('\uE01C', R.id.E01C);
        SPAN_IDS.append('\uE01D', R.id.E01D);
        SPAN_IDS.append('\uE01E', R.id.E01E);
        SPAN_IDS.append('\uE01F', R.id.E01F);
        SPAN_IDS.append('\uE020', R.id.E020);
        SPAN_IDS.append('\uE021', R.id.E021);
        SPAN_IDS.append('\uE022', R.id.E022);
        SPAN_IDS.append('\uE023', R.id.E023);
        SPAN_IDS.append('\uE024', R.id.E024);
        SPAN_IDS.append('\uE025', R.id.E025);
        SPAN_IDS.append('\uE026', R.id.E026);
        SPAN_IDS.append('\uE027', R.id.E027);
        SPAN_IDS.append('\uE028', R.id.E028);
        SPAN_IDS.append('\uE029', R.id.E029);
        SPAN_IDS.append('\uE02A', R.id.E02A);
        SPAN_IDS.append('\uE02B', R.id.E02B);
        SPAN_IDS.append('\uE02C', R.id.E02C);
        SPAN_IDS.append('\uE02D', R.id.E02D);
        SPAN_IDS.append('\uE02E', R.id.E02E);
        SPAN_IDS.append('\uE02F', R.id.E02F);
        SPAN_IDS.append('\uE030', R.id.E030);
        SPAN_IDS.append('\uE031', R.id.E031);
        SPAN_IDS.append('\uE032', R.id.E032);
        SPAN_IDS.append('\uE033', R.id.E033);
        SPAN_IDS.append('\uE034', R.id.E034);
        SPAN_IDS.append('\uE035', R.id.E035);
        SPAN_IDS.append('\uE036', R.id.E036);
        SPAN_IDS.append('\uE037', R.id.E037);
        SPAN_IDS.append('\uE038', R.id.E038);
        SPAN_IDS.append('\uE039', R.id.E039);
        SPAN_IDS.append('\uE03A', R.id.E03A);
        SPAN_IDS.append('\uE03B', R.id.E03B);
        SPAN_IDS.append('\uE03C', R.id.E03C);
        SPAN_IDS.append('\uE03D', R.id.E03D);
        SPAN_IDS.append('\uE03E', R.id.E03E);
        SPAN_IDS.append('\uE03F', R.id.E03F);
        SPAN_IDS.append('\uE040', R.id.E040);
        SPAN_IDS.append('\uE041', R.id.E041);
        SPAN_IDS.append('\uE042', R.id.E042);
        SPAN_IDS.append('\uE043', R.id.E043);
        SPAN_IDS.append('\uE044', R.id.E044);
        SPAN_IDS.append('\uE045', R.id.E045);
        SPAN_IDS.append('\uE046', R.id.E046);
        SPAN_IDS.append('\uE047', R.id.E047);
        SPAN_IDS.append('\uE048', R.id.E048);
        SPAN_IDS.append('\uE049', R.id.E049);
        SPAN_IDS.append('\uE04A', R.id.E04A);
        SPAN_IDS.append('\uE04B', R.id.E04B);
        SPAN_IDS.append('\uE04C', R.id.E04C);
        SPAN_IDS.append('\uE04D', R.id.E04D);
        SPAN_IDS.append('\uE04E', R.id.E04E);
        SPAN_IDS.append('\uE04F', R.id.E04F);
        SPAN_IDS.append('\uE050', R.id.E050);
        SPAN_IDS.append('\uE051', R.id.E051);
        SPAN_IDS.append('\uE052', R.id.E052);
        SPAN_IDS.append('\uE053', R.id.E053);
        SPAN_IDS.append('\uE054', R.id.E054);
        SPAN_IDS.append('\uE055', R.id.E055);
        SPAN_IDS.append('\uE056', R.id.E056);
        SPAN_IDS.append('\uE057', R.id.E057);
        SPAN_IDS.append('\uE058', R.id.E058);
        SPAN_IDS.append('\uE059', R.id.E059);
        SPAN_IDS.append('\uE05A', R.id.E05A);
        // Second block: 90 codes, U+E101 to U+E15A. Its first key is larger than the last key of
        // the first block, so append stays on its fast path. The id field name in each pair
        // repeats the hex digits of its key.
        SPAN_IDS.append('\uE101', R.id.E101);
        SPAN_IDS.append('\uE102', R.id.E102);
        SPAN_IDS.append('\uE103', R.id.E103);
        SPAN_IDS.append('\uE104', R.id.E104);
        SPAN_IDS.append('\uE105', R.id.E105);
        SPAN_IDS.append('\uE106', R.id.E106);
        SPAN_IDS.append('\uE107', R.id.E107);
        SPAN_IDS.append('\uE108', R.id.E108);
        SPAN_IDS.append('\uE109', R.id.E109);
        SPAN_IDS.append('\uE10A', R.id.E10A);
        SPAN_IDS.append('\uE10B', R.id.E10B);
        SPAN_IDS.append('\uE10C', R.id.E10C);
        SPAN_IDS.append('\uE10D', R.id.E10D);
        SPAN_IDS.append('\uE10E', R.id.E10E);
        SPAN_IDS.append('\uE10F', R.id.E10F);
        SPAN_IDS.append('\uE110', R.id.E110);
        SPAN_IDS.append('\uE111', R.id.E111);
        SPAN_IDS.append('\uE112', R.id.E112);
        SPAN_IDS.append('\uE113', R.id.E113);
        SPAN_IDS.append('\uE114', R.id.E114);
        SPAN_IDS.append('\uE115', R.id.E115);
        SPAN_IDS.append('\uE116', R.id.E116);
        SPAN_IDS.append('\uE117', R.id.E117);
        SPAN_IDS.append('\uE118', R.id.E118);
        SPAN_IDS.append('\uE119', R.id.E119);
        SPAN_IDS.append('\uE11A', R.id.E11A);
        SPAN_IDS.append('\uE11B', R.id.E11B);
        SPAN_IDS.append('\uE11C', R.id.E11C);
        SPAN_IDS.append('\uE11D', R.id.E11D);
        SPAN_IDS.append('\uE11E', R.id.E11E);
        SPAN_IDS.append('\uE11F', R.id.E11F);
        SPAN_IDS.append('\uE120', R.id.E120);
        SPAN_IDS.append('\uE121', R.id.E121);
        SPAN_IDS.append('\uE122', R.id.E122);
        SPAN_IDS.append('\uE123', R.id.E123);
        SPAN_IDS.append('\uE124', R.id.E124);
        SPAN_IDS.append('\uE125', R.id.E125);
        SPAN_IDS.append('\uE126', R.id.E126);
        SPAN_IDS.append('\uE127', R.id.E127);
        SPAN_IDS.append('\uE128', R.id.E128);
        SPAN_IDS.append('\uE129', R.id.E129);
        SPAN_IDS.append('\uE12A', R.id.E12A);
        SPAN_IDS.append('\uE12B', R.id.E12B);
        SPAN_IDS.append('\uE12C', R.id.E12C);
        SPAN_IDS.append('\uE12D', R.id.E12D);
        SPAN_IDS.append('\uE12E', R.id.E12E);
        SPAN_IDS.append('\uE12F', R.id.E12F);
        SPAN_IDS.append('\uE130', R.id.E130);
        SPAN_IDS.append('\uE131', R.id.E131);
        SPAN_IDS.append('\uE132', R.id.E132);
        SPAN_IDS.append('\uE133', R.id.E133);
        SPAN_IDS.append('\uE134', R.id.E134);
        SPAN_IDS.append('\uE135', R.id.E135);
        SPAN_IDS.append('\uE136', R.id.E136);
        SPAN_IDS.append('\uE137', R.id.E137);
        SPAN_IDS.append('\uE138', R.id.E138);
        SPAN_IDS.append('\uE139', R.id.E139);
        SPAN_IDS.append('\uE13A', R.id.E13A);
        SPAN_IDS.append('\uE13B', R.id.E13B);
        SPAN_IDS.append('\uE13C', R.id.E13C);
        SPAN_IDS.append('\uE13D', R.id.E13D);
        SPAN_IDS.append('\uE13E', R.id.E13E);
        SPAN_IDS.append('\uE13F', R.id.E13F);
        SPAN_IDS.append('\uE140', R.id.E140);
        SPAN_IDS.append('\uE141', R.id.E141);
        SPAN_IDS.append('\uE142', R.id.E142);
        SPAN_IDS.append('\uE143', R.id.E143);
        SPAN_IDS.append('\uE144', R.id.E144);
        SPAN_IDS.append('\uE145', R.id.E145);
        SPAN_IDS.append('\uE146', R.id.E146);
        SPAN_IDS.append('\uE147', R.id.E147);
        SPAN_IDS.append('\uE148', R.id.E148);
        SPAN_IDS.append('\uE149', R.id.E149);
        SPAN_IDS.append('\uE14A', R.id.E14A);
        SPAN_IDS.append('\uE14B', R.id.E14B);
        SPAN_IDS.append('\uE14C', R.id.E14C);
        SPAN_IDS.append('\uE14D', R.id.E14D);
        SPAN_IDS.append('\uE14E', R.id.E14E);
        SPAN_IDS.append('\uE14F', R.id.E14F);
        SPAN_IDS.append('\uE150', R.id.E150);
        SPAN_IDS.append('\uE151', R.id.E151);
        SPAN_IDS.append('\uE152', R.id.E152);
        SPAN_IDS.append('\uE153', R.id.E153);
        SPAN_IDS.append('\uE154', R.id.E154);
        SPAN_IDS.append('\uE155', R.id.E155);
        SPAN_IDS.append('\uE156', R.id.E156);
        SPAN_IDS.append('\uE157', R.id.E157);
        SPAN_IDS.append('\uE158', R.id.E158);
        SPAN_IDS.append('\uE159', R.id.E159);
        SPAN_IDS.append('\uE15A', R.id.E15A);
        // Third block: 83 codes, U+E201 to U+E253. It stops earlier than the first two blocks, so
        // U+E254 to U+E25A have no entry, and applyEmojiSpans leaves those characters unchanged.
        SPAN_IDS.append('\uE201', R.id.E201);
        SPAN_IDS.append('\uE202', R.id.E202);
        SPAN_IDS.append('\uE203', R.id.E203);
        SPAN_IDS.append('\uE204', R.id.E204);
        SPAN_IDS.append('\uE205', R.id.E205);
        SPAN_IDS.append('\uE206', R.id.E206);
        SPAN_IDS.append('\uE207', R.id.E207);
        SPAN_IDS.append('\uE208', R.id.E208);
        SPAN_IDS.append('\uE209', R.id.E209);
        SPAN_IDS.append('\uE20A', R.id.E20A);
        SPAN_IDS.append('\uE20B', R.id.E20B);
        SPAN_IDS.append('\uE20C', R.id.E20C);
        SPAN_IDS.append('\uE20D', R.id.E20D);
        SPAN_IDS.append('\uE20E', R.id.E20E);
        SPAN_IDS.append('\uE20F', R.id.E20F);
        SPAN_IDS.append('\uE210', R.id.E210);
        SPAN_IDS.append('\uE211', R.id.E211);
        SPAN_IDS.append('\uE212', R.id.E212);
        SPAN_IDS.append('\uE213', R.id.E213);
        SPAN_IDS.append('\uE214', R.id.E214);
        SPAN_IDS.append('\uE215', R.id.E215);
        SPAN_IDS.append('\uE216', R.id.E216);
        SPAN_IDS.append('\uE217', R.id.E217);
        SPAN_IDS.append('\uE218', R.id.E218);
        SPAN_IDS.append('\uE219', R.id.E219);
        SPAN_IDS.append('\uE21A', R.id.E21A);
        SPAN_IDS.append('\uE21B', R.id.E21B);
        SPAN_IDS.append('\uE21C', R.id.E21C);
        SPAN_IDS.append('\uE21D', R.id.E21D);
        SPAN_IDS.append('\uE21E', R.id.E21E);
        SPAN_IDS.append('\uE21F', R.id.E21F);
        SPAN_IDS.append('\uE220', R.id.E220);
        SPAN_IDS.append('\uE221', R.id.E221);
        SPAN_IDS.append('\uE222', R.id.E222);
        SPAN_IDS.append('\uE223', R.id.E223);
        SPAN_IDS.append('\uE224', R.id.E224);
        SPAN_IDS.append('\uE225', R.id.E225);
        SPAN_IDS.append('\uE226', R.id.E226);
        SPAN_IDS.append('\uE227', R.id.E227);
        SPAN_IDS.append('\uE228', R.id.E228);
        SPAN_IDS.append('\uE229', R.id.E229);
        SPAN_IDS.append('\uE22A', R.id.E22A);
        SPAN_IDS.append('\uE22B', R.id.E22B);
        SPAN_IDS.append('\uE22C', R.id.E22C);
        SPAN_IDS.append('\uE22D', R.id.E22D);
        SPAN_IDS.append('\uE22E', R.id.E22E);
        SPAN_IDS.append('\uE22F', R.id.E22F);
        SPAN_IDS.append('\uE230', R.id.E230);
        SPAN_IDS.append('\uE231', R.id.E231);
        SPAN_IDS.append('\uE232', R.id.E232);
        SPAN_IDS.append('\uE233', R.id.E233);
        SPAN_IDS.append('\uE234', R.id.E234);
        SPAN_IDS.append('\uE235', R.id.E235);
        SPAN_IDS.append('\uE236', R.id.E236);
        SPAN_IDS.append('\uE237', R.id.E237);
        SPAN_IDS.append('\uE238', R.id.E238);
        SPAN_IDS.append('\uE239', R.id.E239);
        SPAN_IDS.append('\uE23A', R.id.E23A);
        SPAN_IDS.append('\uE23B', R.id.E23B);
        SPAN_IDS.append('\uE23C', R.id.E23C);
        SPAN_IDS.append('\uE23D', R.id.E23D);
        SPAN_IDS.append('\uE23E', R.id.E23E);
        SPAN_IDS.append('\uE23F', R.id.E23F);
        SPAN_IDS.append('\uE240', R.id.E240);
        SPAN_IDS.append('\uE241', R.id.E241);
        SPAN_IDS.append('\uE242', R.id.E242);
        SPAN_IDS.append('\uE243', R.id.E243);
        SPAN_IDS.append('\uE244', R.id.E244);
        SPAN_IDS.append('\uE245', R.id.E245);
        SPAN_IDS.append('\uE246', R.id.E246);
        SPAN_IDS.append('\uE247', R.id.E247);
        SPAN_IDS.append('\uE248', R.id.E248);
        SPAN_IDS.append('\uE249', R.id.E249);
        SPAN_IDS.append('\uE24A', R.id.E24A);
        SPAN_IDS.append('\uE24B', R.id.E24B);
        SPAN_IDS.append('\uE24C', R.id.E24C);
        SPAN_IDS.append('\uE24D', R.id.E24D);
        SPAN_IDS.append('\uE24E', R.id.E24E);
        SPAN_IDS.append('\uE24F', R.id.E24F);
        SPAN_IDS.append('\uE250', R.id.E250);
        SPAN_IDS.append('\uE251', R.id.E251);
        SPAN_IDS.append('\uE252', R.id.E252);
        SPAN_IDS.append('\uE253', R.id.E253);
        // Fourth block: 77 codes, U+E301 to U+E34D. As in every block, the key rises by one on
        // each line, which keeps the whole table in the ascending order that append relies on.
        SPAN_IDS.append('\uE301', R.id.E301);
        SPAN_IDS.append('\uE302', R.id.E302);
        SPAN_IDS.append('\uE303', R.id.E303);
        SPAN_IDS.append('\uE304', R.id.E304);
        SPAN_IDS.append('\uE305', R.id.E305);
        SPAN_IDS.append('\uE306', R.id.E306);
        SPAN_IDS.append('\uE307', R.id.E307);
        SPAN_IDS.append('\uE308', R.id.E308);
        SPAN_IDS.append('\uE309', R.id.E309);
        SPAN_IDS.append('\uE30A', R.id.E30A);
        SPAN_IDS.append('\uE30B', R.id.E30B);
        SPAN_IDS.append('\uE30C', R.id.E30C);
        SPAN_IDS.append('\uE30D', R.id.E30D);
        SPAN_IDS.append('\uE30E', R.id.E30E);
        SPAN_IDS.append('\uE30F', R.id.E30F);
        SPAN_IDS.append('\uE310', R.id.E310);
        SPAN_IDS.append('\uE311', R.id.E311);
        SPAN_IDS.append('\uE312', R.id.E312);
        SPAN_IDS.append('\uE313', R.id.E313);
        SPAN_IDS.append('\uE314', R.id.E314);
        SPAN_IDS.append('\uE315', R.id.E315);
        SPAN_IDS.append('\uE316', R.id.E316);
        SPAN_IDS.append('\uE317', R.id.E317);
        SPAN_IDS.append('\uE318', R.id.E318);
        SPAN_IDS.append('\uE319', R.id.E319);
        SPAN_IDS.append('\uE31A', R.id.E31A);
        SPAN_IDS.append('\uE31B', R.id.E31B);
        SPAN_IDS.append('\uE31C', R.id.E31C);
        SPAN_IDS.append('\uE31D', R.id.E31D);
        SPAN_IDS.append('\uE31E', R.id.E31E);
        SPAN_IDS.append('\uE31F', R.id.E31F);
        SPAN_IDS.append('\uE320', R.id.E320);
        SPAN_IDS.append('\uE321', R.id.E321);
        SPAN_IDS.append('\uE322', R.id.E322);
        SPAN_IDS.append('\uE323', R.id.E323);
        SPAN_IDS.append('\uE324', R.id.E324);
        SPAN_IDS.append('\uE325', R.id.E325);
        SPAN_IDS.append('\uE326', R.id.E326);
        SPAN_IDS.append('\uE327', R.id.E327);
        SPAN_IDS.append('\uE328', R.id.E328);
        SPAN_IDS.append('\uE329', R.id.E329);
        SPAN_IDS.append('\uE32A', R.id.E32A);
        SPAN_IDS.append('\uE32B', R.id.E32B);
        SPAN_IDS.append('\uE32C', R.id.E32C);
        SPAN_IDS.append('\uE32D', R.id.E32D);
        SPAN_IDS.append('\uE32E', R.id.E32E);
        SPAN_IDS.append('\uE32F', R.id.E32F);
        SPAN_IDS.append('\uE330', R.id.E330);
        SPAN_IDS.append('\uE331', R.id.E331);
        SPAN_IDS.append('\uE332', R.id.E332);
        SPAN_IDS.append('\uE333', R.id.E333);
        SPAN_IDS.append('\uE334', R.id.E334);
        SPAN_IDS.append('\uE335', R.id.E335);
        SPAN_IDS.append('\uE336', R.id.E336);
        SPAN_IDS.append('\uE337', R.id.E337);
        SPAN_IDS.append('\uE338', R.id.E338);
        SPAN_IDS.append('\uE339', R.id.E339);
        SPAN_IDS.append('\uE33A', R.id.E33A);
        SPAN_IDS.append('\uE33B', R.id.E33B);
        SPAN_IDS.append('\uE33C', R.id.E33C);
        SPAN_IDS.append('\uE33D', R.id.E33D);
        SPAN_IDS.append('\uE33E', R.id.E33E);
        SPAN_IDS.append('\uE33F', R.id.E33F);
        SPAN_IDS.append('\uE340', R.id.E340);
        SPAN_IDS.append('\uE341', R.id.E341);
        SPAN_IDS.append('\uE342', R.id.E342);
        SPAN_IDS.append('\uE343', R.id.E343);
        SPAN_IDS.append('\uE344', R.id.E344);
        SPAN_IDS.append('\uE345', R.id.E345);
        SPAN_IDS.append('\uE346', R.id.E346);
        SPAN_IDS.append('\uE347', R.id.E347);
        SPAN_IDS.append('\uE348', R.id.E348);
        SPAN_IDS.append('\uE349', R.id.E349);
        SPAN_IDS.append('\uE34A', R.id.E34A);
        SPAN_IDS.append('\uE34B', R.id.E34B);
        SPAN_IDS.append('\uE34C', R.id.E34C);
        SPAN_IDS.append('\uE34D', R.id.E34D);
        // Fifth block: 76 codes, U+E401 to U+E44C. It starts above the fourth block's last key,
        // U+E34D, so the ascending order holds across the boundary.
        SPAN_IDS.append('\uE401', R.id.E401);
        SPAN_IDS.append('\uE402', R.id.E402);
        SPAN_IDS.append('\uE403', R.id.E403);
        SPAN_IDS.append('\uE404', R.id.E404);
        SPAN_IDS.append('\uE405', R.id.E405);
        SPAN_IDS.append('\uE406', R.id.E406);
        SPAN_IDS.append('\uE407', R.id.E407);
        SPAN_IDS.append('\uE408', R.id.E408);
        SPAN_IDS.append('\uE409', R.id.E409);
        SPAN_IDS.append('\uE40A', R.id.E40A);
        SPAN_IDS.append('\uE40B', R.id.E40B);
        SPAN_IDS.append('\uE40C', R.id.E40C);
        SPAN_IDS.append('\uE40D', R.id.E40D);
        SPAN_IDS.append('\uE40E', R.id.E40E);
        SPAN_IDS.append('\uE40F', R.id.E40F);
        SPAN_IDS.append('\uE410', R.id.E410);
        SPAN_IDS.append('\uE411', R.id.E411);
        SPAN_IDS.append('\uE412', R.id.E412);
        SPAN_IDS.append('\uE413', R.id.E413);
        SPAN_IDS.append('\uE414', R.id.E414);
        SPAN_IDS.append('\uE415', R.id.E415);
        SPAN_IDS.append('\uE416', R.id.E416);
        SPAN_IDS.append('\uE417', R.id.E417);
        SPAN_IDS.append('\uE418', R.id.E418);
        SPAN_IDS.append('\uE419', R.id.E419);
        SPAN_IDS.append('\uE41A', R.id.E41A);
        SPAN_IDS.append('\uE41B', R.id.E41B);
        SPAN_IDS.append('\uE41C', R.id.E41C);
        SPAN_IDS.append('\uE41D', R.id.E41D);
        SPAN_IDS.append('\uE41E', R.id.E41E);
        SPAN_IDS.append('\uE41F', R.id.E41F);
        SPAN_IDS.append('\uE420', R.id.E420);
        SPAN_IDS.append('\uE421', R.id.E421);
        SPAN_IDS.append('\uE422', R.id.E422);
        SPAN_IDS.append('\uE423', R.id.E423);
        SPAN_IDS.append('\uE424', R.id.E424);
        SPAN_IDS.append('\uE425', R.id.E425);
        SPAN_IDS.append('\uE426', R.id.E426);
        SPAN_IDS.append('\uE427', R.id.E427);
        SPAN_IDS.append('\uE428', R.id.E428);
        SPAN_IDS.append('\uE429', R.id.E429);
        SPAN_IDS.append('\uE42A', R.id.E42A);
        SPAN_IDS.append('\uE42B', R.id.E42B);
        SPAN_IDS.append('\uE42C', R.id.E42C);
        SPAN_IDS.append('\uE42D', R.id.E42D);
        SPAN_IDS.append('\uE42E', R.id.E42E);
        SPAN_IDS.append('\uE42F', R.id.E42F);
        SPAN_IDS.append('\uE430', R.id.E430);
        SPAN_IDS.append('\uE431', R.id.E431);
        SPAN_IDS.append('\uE432', R.id.E432);
        SPAN_IDS.append('\uE433', R.id.E433);
        SPAN_IDS.append('\uE434', R.id.E434);
        SPAN_IDS.append('\uE435', R.id.E435);
        SPAN_IDS.append('\uE436', R.id.E436);
        SPAN_IDS.append('\uE437', R.id.E437);
        SPAN_IDS.append('\uE438', R.id.E438);
        SPAN_IDS.append('\uE439', R.id.E439);
        SPAN_IDS.append('\uE43A', R.id.E43A);
        SPAN_IDS.append('\uE43B', R.id.E43B);
        SPAN_IDS.append('\uE43C', R.id.E43C);
        SPAN_IDS.append('\uE43D', R.id.E43D);
        SPAN_IDS.append('\uE43E', R.id.E43E);
        SPAN_IDS.append('\uE43F', R.id.E43F);
        SPAN_IDS.append('\uE440', R.id.E440);
        SPAN_IDS.append('\uE441', R.id.E441);
        SPAN_IDS.append('\uE442', R.id.E442);
        SPAN_IDS.append('\uE443', R.id.E443);
        SPAN_IDS.append('\uE444', R.id.E444);
        SPAN_IDS.append('\uE445', R.id.E445);
        SPAN_IDS.append('\uE446', R.id.E446);
        SPAN_IDS.append('\uE447', R.id.E447);
        SPAN_IDS.append('\uE448', R.id.E448);
        SPAN_IDS.append('\uE449', R.id.E449);
        SPAN_IDS.append('\uE44A', R.id.E44A);
        SPAN_IDS.append('\uE44B', R.id.E44B);
        SPAN_IDS.append('\uE44C', R.id.E44C);
        // Last block: 55 codes, U+E501 to U+E537, which brings the total across the six blocks to
        // 471 entries. A new code above U+E537 can simply be appended at the end and still keep
        // the order.
        SPAN_IDS.append('\uE501', R.id.E501);
        SPAN_IDS.append('\uE502', R.id.E502);
        SPAN_IDS.append('\uE503', R.id.E503);
        SPAN_IDS.append('\uE504', R.id.E504);
        SPAN_IDS.append('\uE505', R.id.E505);
        SPAN_IDS.append('\uE506', R.id.E506);
        SPAN_IDS.append('\uE507', R.id.E507);
        SPAN_IDS.append('\uE508', R.id.E508);
        SPAN_IDS.append('\uE509', R.id.E509);
        SPAN_IDS.append('\uE50A', R.id.E50A);
        SPAN_IDS.append('\uE50B', R.id.E50B);
        SPAN_IDS.append('\uE50C', R.id.E50C);
        SPAN_IDS.append('\uE50D', R.id.E50D);
        SPAN_IDS.append('\uE50E', R.id.E50E);
        SPAN_IDS.append('\uE50F', R.id.E50F);
        SPAN_IDS.append('\uE510', R.id.E510);
        SPAN_IDS.append('\uE511', R.id.E511);
        SPAN_IDS.append('\uE512', R.id.E512);
        SPAN_IDS.append('\uE513', R.id.E513);
        SPAN_IDS.append('\uE514', R.id.E514);
        SPAN_IDS.append('\uE515', R.id.E515);
        SPAN_IDS.append('\uE516', R.id.E516);
        SPAN_IDS.append('\uE517', R.id.E517);
        SPAN_IDS.append('\uE518', R.id.E518);
        SPAN_IDS.append('\uE519', R.id.E519);
        SPAN_IDS.append('\uE51A', R.id.E51A);
        SPAN_IDS.append('\uE51B', R.id.E51B);
        SPAN_IDS.append('\uE51C', R.id.E51C);
        SPAN_IDS.append('\uE51D', R.id.E51D);
        SPAN_IDS.append('\uE51E', R.id.E51E);
        SPAN_IDS.append('\uE51F', R.id.E51F);
        SPAN_IDS.append('\uE520', R.id.E520);
        SPAN_IDS.append('\uE521', R.id.E521);
        SPAN_IDS.append('\uE522', R.id.E522);
        SPAN_IDS.append('\uE523', R.id.E523);
        SPAN_IDS.append('\uE524', R.id.E524);
        SPAN_IDS.append('\uE525', R.id.E525);
        SPAN_IDS.append('\uE526', R.id.E526);
        SPAN_IDS.append('\uE527', R.id.E527);
        SPAN_IDS.append('\uE528', R.id.E528);
        SPAN_IDS.append('\uE529', R.id.E529);
        SPAN_IDS.append('\uE52A', R.id.E52A);
        SPAN_IDS.append('\uE52B', R.id.E52B);
        SPAN_IDS.append('\uE52C', R.id.E52C);
        SPAN_IDS.append('\uE52D', R.id.E52D);
        SPAN_IDS.append('\uE52E', R.id.E52E);
        SPAN_IDS.append('\uE52F', R.id.E52F);
        SPAN_IDS.append('\uE530', R.id.E530);
        SPAN_IDS.append('\uE531', R.id.E531);
        SPAN_IDS.append('\uE532', R.id.E532);
        SPAN_IDS.append('\uE533', R.id.E533);
        SPAN_IDS.append('\uE534', R.id.E534);
        SPAN_IDS.append('\uE535', R.id.E535);
        SPAN_IDS.append('\uE536', R.id.E536);
        SPAN_IDS.append('\uE537', R.id.E537);
    }
 
 
     
    /**
     * Template sheet held by this instance. applyEmojiSpans builds a new drawable from it for each
     * matched character instead of handing this object to a span. It is null when loading failed,
     * and then applyEmojiSpans does nothing.
     */
    private SpriteSheetDrawable emojiDrawable;
 
 
 
    public EmojiSpanner(Context context)
    {
        // An instance field with no initializer starts out null, so this is true for every new
        // instance. As a result, each EmojiSpanner that is constructed loads the bitmap and builds
        // the sheet again.
        if (emojiDrawable == null) {
            emojiDrawable = createEmojiDrawable(context.getResources());
        }
    }
 
 
     
    /**
     * Builds the sheet from the emoji bitmap and its companion XML resource. It returns null
     * instead of throwing when any step fails.
     */
    private static SpriteSheetDrawable createEmojiDrawable(Resources resources)
    {
        SpriteSheetDrawable emojiDrawable = null;
 
        // Every Throwable is swallowed here, errors as well as exceptions. The only sign of a
        // failure is the null result, which the constructor stores and applyEmojiSpans checks
        // before doing any work.
        try {
            emojiDrawable = new SpriteSheetDrawable(resources,
                CardChipViews.loadBitmap(resources, R.drawable.emoji), R.xml.emoji);
        } catch (Throwable e) {
        }
 
        return emojiDrawable;
    }
 
 
     // Puts an image span over every known emoji character.
    public final void applyEmojiSpans(Spannable spannable, int textSize)
    {
        // The length is read once. setSpan adds markup without changing the characters, so this
        // bound stays valid for the whole loop. Empty text gives zero passes, and nothing is
        // attached.
        int count = spannable.length();
 
        // With no sheet, the text is left without any image spans.
        if (null != emojiDrawable) {
            for (int pos = 0; pos < count; ++pos) {
                // Reads one UTF-16 unit at a time. Surrogate halves of characters outside the
                // Basic Multilingual Plane never equal a table key, so they fall through as
                // misses.
                char ch = spannable.charAt(pos);
                // The lookup uses null as its default, so an unknown character yields null rather
                // than an exception; the cast restores the Integer stored in the raw array. For
                // example, U+E001 in the text yields the id paired with it in the static block,
                // while the letter A yields null and no span is added.
                Integer spanId = (Integer)SPAN_IDS.get((int)ch, null);
                if (null != spanId) {
                    // Each match gets its own drawable, so each ImageSpan holds its own bounds and
                    // selected sprite instead of sharing emojiDrawable with every other span.
                    SpriteSheetDrawable drawable =
                        new SpriteSheetDrawable(emojiDrawable);
                    // The bounds are square, with textSize on each side: a textSize of 20 gives a
                    // box from (0,0) to (20,20). ImageSpan sizes and draws its drawable from these
                    // bounds, so this sets the on-screen emoji size in the same units as textSize.
                    drawable.setBounds(0, 0, textSize, textSize);
                    drawable.selectSprite(spanId);
                    // The span covers exactly the one character at pos. With EXCLUSIVE_EXCLUSIVE,
                    // text inserted right before or after it does not become part of the span.
                    // Existing spans are not removed, so calling this twice on the same text
                    // stacks a second image span on each emoji.
                    spannable.setSpan(new ImageSpan(drawable),
                        pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }
 
 
 
    /**
     * Adds 3 and then rounds to the nearest int, with halves rounding up: 14.2 becomes 17.2 and
     * then 17, while 14.5 becomes 17.5 and then 18.
     */
    public static int roundedSize(float size)
    {
        return Math.round(size + 3f);
    }
 
}
