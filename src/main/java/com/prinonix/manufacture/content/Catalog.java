/*
 * Supplies fixed sets of Android resource IDs (mipmap, color and drawable references) and preset
 * text entries, each held in a static list that starts empty. Each public getter checks whether
 * its own list is empty, fills it with hard-coded entries in a fixed order when it is, and
 * otherwise returns the list as it stands. The lists share no state with each other, so the
 * getters may be called in any order. Callers receive the live static list rather than a copy made
 * here, so an index they pick stays stable only while no caller adds, removes or reorders entries.
 */
package com.prinonix.manufacture.content;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.entity.NameModel;
import com.prinonix.manufacture.entity.SignatureModel;

import java.util.ArrayList;
import java.util.List;

public class Catalog {
    /**
     * Each of these lists is created empty when the class loads and is filled by exactly one
     * getter below. Nothing else in this class writes to any of them.
     */
    private static final List<Integer> daIcons = new ArrayList<>();
    private static final List<Integer> colors = new ArrayList<>();
    private static final List<Integer> gradients = new ArrayList<>();
    private static final List<Integer> angleIcons = new ArrayList<>();
    private static final List<Integer> mirroredAngleIcons = new ArrayList<>();

    /**
     * Text entries follow the same lazy pattern as the resource-ID lists: each stays empty until
     * its matching getter first runs.
     */
    private static final List<NameModel> names = new ArrayList<>();
    private static final List<SignatureModel> signatures = new ArrayList<>();

    /**
     * Returns 17 mipmap IDs with suffixes 01 through 17 in ascending order, so index 0 is angle_01
     * and index 16 is angle_17. The list has the same length and suffix order as
     * getMirroredAngleIcons, so a position chosen in one list picks the entry with the same suffix
     * in the other.
     */
    public static List<Integer> getAngleIcons() {
        // The empty check is the only guard on the fill. A caller that clears the returned list
        // causes a refill on the next call. A caller that adds an item before the first call
        // leaves the list non-empty, so the 17 entries are never added.
        if (angleIcons.isEmpty()) {
            angleIcons.add(R.mipmap.angle_01);
            angleIcons.add(R.mipmap.angle_02);
            angleIcons.add(R.mipmap.angle_03);
            angleIcons.add(R.mipmap.angle_04);
            angleIcons.add(R.mipmap.angle_05);
            angleIcons.add(R.mipmap.angle_06);
            angleIcons.add(R.mipmap.angle_07);
            angleIcons.add(R.mipmap.angle_08);
            angleIcons.add(R.mipmap.angle_09);
            angleIcons.add(R.mipmap.angle_10);
            angleIcons.add(R.mipmap.angle_11);
            angleIcons.add(R.mipmap.angle_12);
            angleIcons.add(R.mipmap.angle_13);
            angleIcons.add(R.mipmap.angle_14);
            angleIcons.add(R.mipmap.angle_15);
            angleIcons.add(R.mipmap.angle_16);
            angleIcons.add(R.mipmap.angle_17);
        }
        // The shared static list itself is returned, so edits made by one caller are visible to
        // every later caller of any getter that returns this list.
        return angleIcons;
    }

    /**
     * Returns the angle_x_ mipmap IDs 01 through 17, built and guarded exactly like getAngleIcons.
     * Keeping both lists at 17 entries in the same suffix order preserves their index-for-index
     * correspondence.
     */
    public static List<Integer> getMirroredAngleIcons() {
        if (mirroredAngleIcons.isEmpty()) {
            mirroredAngleIcons.add(R.mipmap.angle_x_01);
            mirroredAngleIcons.add(R.mipmap.angle_x_02);
            mirroredAngleIcons.add(R.mipmap.angle_x_03);
            mirroredAngleIcons.add(R.mipmap.angle_x_04);
            mirroredAngleIcons.add(R.mipmap.angle_x_05);
            mirroredAngleIcons.add(R.mipmap.angle_x_06);
            mirroredAngleIcons.add(R.mipmap.angle_x_07);
            mirroredAngleIcons.add(R.mipmap.angle_x_08);
            mirroredAngleIcons.add(R.mipmap.angle_x_09);
            mirroredAngleIcons.add(R.mipmap.angle_x_10);
            mirroredAngleIcons.add(R.mipmap.angle_x_11);
            mirroredAngleIcons.add(R.mipmap.angle_x_12);
            mirroredAngleIcons.add(R.mipmap.angle_x_13);
            mirroredAngleIcons.add(R.mipmap.angle_x_14);
            mirroredAngleIcons.add(R.mipmap.angle_x_15);
            mirroredAngleIcons.add(R.mipmap.angle_x_16);
            mirroredAngleIcons.add(R.mipmap.angle_x_17);
        }
        return mirroredAngleIcons;
    }

    /**
     * Returns 20 color resource IDs. These are references, not ARGB values, so a caller must
     * resolve them through Android resources before use. Black sits at index 0 and white at index
     * 1, followed by the c_ entries, with topBar last at index 19.
     */
    public static List<Integer> getColors() {
        if (colors.isEmpty()) {
            colors.add(R.color.black);
            colors.add(R.color.white);
            colors.add(R.color.c_e02020);
            colors.add(R.color.c_fa6400);
            colors.add(R.color.c_f7b500);
            colors.add(R.color.c_6dd400);
            colors.add(R.color.c_44d7b6);
            colors.add(R.color.c_32c5ff);
            colors.add(R.color.c_0091ff);
            colors.add(R.color.c_6236ff);
            colors.add(R.color.c_b620e0);
            colors.add(R.color.c_ffc0cb);
            colors.add(R.color.c_800080);
            colors.add(R.color.c_4169e1);
            colors.add(R.color.c_00ffff);
            colors.add(R.color.c_ff8c00);
            colors.add(R.color.c_8b4513);
            colors.add(R.color.c_ffd700);
            colors.add(R.color.c_708090);
            colors.add(R.color.topBar);
        }
        return colors;
    }

    /**
     * Returns 10 drawable IDs in a non-numeric order, because gradient_10 is inserted at index 4.
     * Indexes 0 to 3 map to gradient_1 through gradient_4, and indexes 5 to 9 map to gradient_5
     * through gradient_9. A caller that computes the suffix as index plus one matches the list
     * only up to index 3. From index 4 on it gets a different drawable; for example, index 5 holds
     * gradient_5, not gradient_6.
     */
    public static List<Integer> getGradients() {
        if (gradients.isEmpty()) {
            gradients.add(R.drawable.gradient_1);
            gradients.add(R.drawable.gradient_2);
            gradients.add(R.drawable.gradient_3);
            gradients.add(R.drawable.gradient_4);
            gradients.add(R.drawable.gradient_10);
            gradients.add(R.drawable.gradient_5);
            gradients.add(R.drawable.gradient_6);
            gradients.add(R.drawable.gradient_7);
            gradients.add(R.drawable.gradient_8);
            gradients.add(R.drawable.gradient_9);
        }
        return gradients;
    }

    /**
     * Returns 25 NameModel entries, each built from two strings passed in the order shown. Both
     * strings of an entry live in one object, so a caller picking by index always gets the two
     * together. The literals are read only when the list is empty, so changing them has no effect
     * on a list that is already filled in the running process.
     */
    public static List<NameModel> getNames() {
        if (names.isEmpty()) {
            names.add(new NameModel("温存一路回忆","落满一地繁华"));
            names.add(new NameModel("万圣节糖拌","车马蹒跚"));
            names.add(new NameModel("版权没有","翻版不究"));
            names.add(new NameModel("对影成双","你的回忆"));
            names.add(new NameModel("年华淡化悲观","时光侵蚀容颜"));
            names.add(new NameModel("抹白、示","简单、僾"));
            names.add(new NameModel("轰轰烈烈曾经相爱过","卿卿我我都变成传说"));
            names.add(new NameModel("——對的人↓","——對的情↑"));
            names.add(new NameModel("手牵手的幸福","肩并肩的默契"));
            names.add(new NameModel("只想抱着你","只想让你抱"));
            names.add(new NameModel("最初不相识i","最终不相认i"));
            names.add(new NameModel("心劫","梦徒"));
            names.add(new NameModel("°日日想你如何忘怀ゝ","°夜夜念你无法安睡ゝ"));
            names.add(new NameModel("以前打扰了","以后不会了"));
            names.add(new NameModel("猫面^","狼心^"));
            names.add(new NameModel("-前世丶那段剪不断旳回忆","-今生丶这曲忘不掉旳曾经"));
            names.add(new NameModel("北港不秋↓","南港不夏↑"));
            names.add(new NameModel("￡向右↘幸福彡","￡向左↘甜蜜彡"));
            names.add(new NameModel("冷暖情淡丶","旧梦失词丶"));
            names.add(new NameModel("弹指红颜老丶","倾城红颜逝丶"));
            names.add(new NameModel("余音绕梁丶","分外妖娆丶"));
            names.add(new NameModel("空有人心遮半面","曾有容颜惑少年"));
            names.add(new NameModel("以时光寄黎于岛屿","以眼眸葬海于陷溺"));
            names.add(new NameModel("南方寒女","北方暖男"));
            names.add(new NameModel("你像太阳那样耀眼i","你如星星那般难寻i"));
        }
        return names;
    }

    /**
     * Returns 51 SignatureModel entries, each wrapping one string, in insertion order, so index 0
     * is always the first literal below. The literals vary widely in length, from a single short
     * clause to several sentences.
     */
    public static List<SignatureModel> getSignatures() {
        if (signatures.isEmpty()) {
            signatures.add(new SignatureModel("五颜六色的生活不该乱七八糟的过"));
            signatures.add(new SignatureModel("希望我们所期盼的都稳稳妥妥的到来"));
            signatures.add(new SignatureModel("迟来的阳光救不了枯萎的玫瑰"));
            signatures.add(new SignatureModel("你总是喜欢把事情拖到第二天，你不能总是这么拖了，有一天，你会有很多事情要做，你的余生都不够你用"));
            signatures.add(new SignatureModel("往后余生，愿我无坚不摧，愿我百毒不侵，愿我刀枪不入，愿我狼心狗肺，愿我逍遥快活。"));
            signatures.add(new SignatureModel("你要身后有力量，前方有希望，心中有爱，才能走的更远呀。"));
            signatures.add(new SignatureModel("怕什么就会想到什么，信什么就会听到什么，让我们恐惧的，不是外面的世界，而是我们的内心。"));
            signatures.add(new SignatureModel("忙忙碌碌地生活着真好啊，根本没时间伤春悲秋。每天的念头就只有，干完今天的活就可以睡觉啦。"));
            signatures.add(new SignatureModel("年龄大了，电话也不响了，微信也没人聊了，好友越来越少了，信息也只有10086了，日子过得是越来越清净了。"));
            signatures.add(new SignatureModel("本想把日子过成诗，时而简单，时而精致。不料日子却过成了我的歌，时而不靠谱，时而不着调。"));
            signatures.add(new SignatureModel("开心就笑，难过就哭，烦了就骂，爱了就追，这些我们本该能轻松拥有的，却随着年纪的增长，很多就变成了奢侈。"));
            signatures.add(new SignatureModel("礼貌和教养不只是干瘪单薄的客套，还有推己及人的周到和体谅。这考验的不止是情商，还有你的善良。"));
            signatures.add(new SignatureModel("曾经念念不忘的人，后来只是一个名字；曾以为过不去的事，日后不过只是故事。"));
            signatures.add(new SignatureModel("不必太纠结于当下，也不必太忧虑未来，当你经历过一些事情的时候，眼前的风景已经和从前不一样了。"));
            signatures.add(new SignatureModel("天气越来越冷，愿你对生活依然热情；世界偶尔薄情，愿你一如既往深情。心有阳光，把生活过成诗，找到温暖自己的方式。"));
            signatures.add(new SignatureModel("每一个平淡的日子都值得尊重，每一个还在身边的人都应该珍惜，愿你眼里有星辰，身边有微风，心中有暖阳。"));
            signatures.add(new SignatureModel("哭泣时自己擦眼泪，加班时自己打鸡血，落魄时自己熬鸡汤，想买的包也是自己买，如果注定要一个人，也要成为一个有钱的人。"));
            signatures.add(new SignatureModel("未来很长，爱你的人，正在路上，他没来的时间，愿你能做自己的太阳，与山川湖海为伴，自信勇敢，保持善良。"));
            signatures.add(new SignatureModel("失而复得的东西根本就回不到最初的样子，即便再好，也忘不了有段时间曾失去过。"));
            signatures.add(new SignatureModel("你要知道，想要快意人生，就要活得比别人努力。要么十分优秀，要么十分漂亮，不然就没有资格抱怨。"));
            signatures.add(new SignatureModel("学着让你自己贵一些，不将就，不随意，不讨好，不委屈。"));
            signatures.add(new SignatureModel("愿我成为他人的锦鲤，让我喜欢的人儿都能财富自由，情感顺利。"));
            signatures.add(new SignatureModel("长大这两个字连偏旁部首都没有，一看就很孤独。"));
            signatures.add(new SignatureModel("不敢奢求有锦鲤般的运气，但求一切顺利，不忘初心，砥砺前行，长路漫漫，未来可期。"));
            signatures.add(new SignatureModel("不要因为孤独就去找一些不适合自己的娱乐方式，迎合一些不属于自己的群体，你努力合群的样子，只会让别人觉得你很低廉。"));
            signatures.add(new SignatureModel("不要轻易说永远，年轻的时候，你永远都想象不到永远到底有多远。那个你爱得要死要活的人，很有可能有天你连他走路的姿势都看不惯；那个你恨得咬牙切齿的家伙，有天你极有可能连他的名字都记不全。"));
            signatures.add(new SignatureModel("好多话忍着憋着后来就懒得说了，好多事失望多了后来就不在意了，就是在一次次失望过后突然想通了。"));
            signatures.add(new SignatureModel("不顾别人感受是自私，太顾别人感受是自虐。"));
            signatures.add(new SignatureModel("年龄永远不是衡量一个人的刻度，只有责任的叠加才会让人逐渐成长。"));
            signatures.add(new SignatureModel("昨天再好，也走不回去；明天再难，也要抬脚继续。"));
            signatures.add(new SignatureModel("无论做什么，不管想什么；初心是什么，结果得到什么；你都要善良，一如既往。"));
            signatures.add(new SignatureModel("时间，带不走真正的朋友；岁月，留不住虚幻的拥有。"));
            signatures.add(new SignatureModel("人生充满了起起落落，关键在于，在顶端时要好好享受，在低谷时不失勇气。"));
            signatures.add(new SignatureModel("人的感情就像牙齿，失去了就没了，再装也是假的。"));
            signatures.add(new SignatureModel("人生如行路，一路艰辛，一路风景，你的目光所及，就是你的人生境界。"));
            signatures.add(new SignatureModel("告诉自己：我可以不完美，但一定要真实；我可以不富有，但一定要快乐！"));
            signatures.add(new SignatureModel("与其埋怨世界，不如改变自己。管好自己的心，做好自己的事，比什么都强。"));
            signatures.add(new SignatureModel("每一次的跌倒后重新站起来，都会让人变得愈发坚强。生活，一半是回忆，一半是继续。"));
            signatures.add(new SignatureModel("人不必太美，只要有人深爱。人不必太富，只要过得温暖。"));
            signatures.add(new SignatureModel("人生不易，越努力越幸运。余生不长，越珍惜越精彩。"));
            signatures.add(new SignatureModel("关系再怎么亲密，也要保持距离。一旦没有界限，就没有底线。"));
            signatures.add(new SignatureModel("和聪明人交流，和靠谱的人恋爱，和积极的人共事，和幽默的人随行。"));
            signatures.add(new SignatureModel("如果有缘，错过了还会重来，如果无缘，相遇了也会离开。"));
            signatures.add(new SignatureModel("人要拿得起，也要放得下。拿得起是生存，放得下是生活。"));
            signatures.add(new SignatureModel("想一千次，不如去做一次。华丽的跌倒，胜过无谓的徘徊。"));
            signatures.add(new SignatureModel("永远别去解释，理解你的人不需要；不理解你的人，不配要。"));
            signatures.add(new SignatureModel("为值得的人赴汤蹈火，对闲杂的人别在乎太多。如此，你的善良才显得矜贵。"));
            signatures.add(new SignatureModel("脱下鞋子走路，才知地面温度。摘下面具做人，方觉人间温暖。"));
            signatures.add(new SignatureModel("人生很多事，就像智齿。最佳的解决方式，是拔掉。而不是，忍受。"));
            signatures.add(new SignatureModel("不要总在过去的回忆里纠缠，昨天的太阳，晒不干今天的衣裳。"));
            signatures.add(new SignatureModel("相信人生不会亏待你，你吃的苦，你受的累，你掉进的坑，你走错的路，都会练就独一无二成熟坚强感恩的你。"));
        }
        return signatures;
    }

    /**
     * Returns 20 mipmap IDs, da01 to da20, in ascending order, so index i holds the entry whose
     * suffix is i plus one. For example, index 0 is da01 and index 19 is da20.
     */
    public static List<Integer> getDaIcons() {
        if (daIcons.isEmpty()) {
            daIcons.add(R.mipmap.da01);
            daIcons.add(R.mipmap.da02);
            daIcons.add(R.mipmap.da03);
            daIcons.add(R.mipmap.da04);
            daIcons.add(R.mipmap.da05);
            daIcons.add(R.mipmap.da06);
            daIcons.add(R.mipmap.da07);
            daIcons.add(R.mipmap.da08);
            daIcons.add(R.mipmap.da09);
            daIcons.add(R.mipmap.da10);
            daIcons.add(R.mipmap.da11);
            daIcons.add(R.mipmap.da12);
            daIcons.add(R.mipmap.da13);
            daIcons.add(R.mipmap.da14);
            daIcons.add(R.mipmap.da15);
            daIcons.add(R.mipmap.da16);
            daIcons.add(R.mipmap.da17);
            daIcons.add(R.mipmap.da18);
            daIcons.add(R.mipmap.da19);
            daIcons.add(R.mipmap.da20);
        }
        return daIcons;
    }
}
