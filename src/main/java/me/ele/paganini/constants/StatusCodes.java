/*
 * Integer status codes in which each constant holds the number in its own name, apart from
 * CODE_78_ALT, which repeats 78. The class has no behavior. The values fall in the ranges 0 to 21,
 * 40 to 78, 80 to 99 and 100 to 154, and the declaration order does not follow the numbers. These
 * are compile-time constants, so Java inlines them into the classes that use them, and a changed
 * value only takes effect after those callers are recompiled.
 */
package me.ele.paganini.constants;

/**
 * Description : 返回结果的结果类
 *
 */
public class StatusCodes {

  /**
   * First range, 0 through 21; no constant covers 22 through 39.
   */
  public static final int CODE_0 = 0;
  public static final int CODE_1 = 1;
  public static final int CODE_2 = 2;
  public static final int CODE_3 = 3;
  public static final int CODE_4 = 4;
  public static final int CODE_5 = 5;
  public static final int CODE_6 = 6;
  public static final int CODE_7 = 7;
  public static final int CODE_8 = 8;
  public static final int CODE_9 = 9;
  public static final int CODE_10 = 10;
  public static final int CODE_11 = 11;
  public static final int CODE_12 = 12;
  public static final int CODE_13 = 13;
  public static final int CODE_14 = 14;
  public static final int CODE_15 = 15;
  public static final int CODE_16 = 16;
  public static final int CODE_17 = 17;
  public static final int CODE_18 = 18;
  /**
   * CODE_20 and CODE_21 come before CODE_19 here; the order of the fields has no effect on their
   * values.
   */
  public static final int CODE_20 = 20;
  public static final int CODE_21 = 21;
  public static final int CODE_19 = 19;
  /**
   * Second range opens at 40; it runs to 54 here and resumes at CODE_55 further down.
   */
  public static final int CODE_40 = 40;
  public static final int CODE_41 = 41;
  public static final int CODE_42 = 42;
  public static final int CODE_43 = 43;
  public static final int CODE_44 = 44;
  public static final int CODE_45 = 45;
  public static final int CODE_46 = 46;
  public static final int CODE_47 = 47;
  public static final int CODE_48 = 48;
  public static final int CODE_49 = 49;
  public static final int CODE_50 = 50;
  public static final int CODE_51 = 51;
  public static final int CODE_52 = 52;
  public static final int CODE_53 = 53;
  public static final int CODE_54 = 54;
  /**
   * Third range, 100 through 154, declared with no gaps.
   */
  public static final int CODE_100 = 100;
  public static final int CODE_101 = 101;
  public static final int CODE_102 = 102;
  public static final int CODE_103 = 103;
  public static final int CODE_104 = 104;
  public static final int CODE_105 = 105;
  public static final int CODE_106 = 106;
  public static final int CODE_107 = 107;
  public static final int CODE_108 = 108;
  public static final int CODE_109 = 109;
  public static final int CODE_110 = 110;
  public static final int CODE_111 = 111;
  public static final int CODE_112 = 112;
  public static final int CODE_113 = 113;
  public static final int CODE_114 = 114;
  public static final int CODE_115 = 115;
  public static final int CODE_116 = 116;
  public static final int CODE_117 = 117;
  public static final int CODE_118 = 118;
  public static final int CODE_119 = 119;
  public static final int CODE_120 = 120;
  public static final int CODE_121 = 121;
  public static final int CODE_122 = 122;
  public static final int CODE_123 = 123;
  public static final int CODE_124 = 124;
  public static final int CODE_125 = 125;
  public static final int CODE_126 = 126;
  public static final int CODE_127 = 127;
  public static final int CODE_128 = 128;
  public static final int CODE_129 = 129;
  public static final int CODE_130 = 130;
  public static final int CODE_131 = 131;
  public static final int CODE_132 = 132;
  public static final int CODE_133 = 133;
  public static final int CODE_134 = 134;
  public static final int CODE_135 = 135;
  public static final int CODE_136 = 136;
  public static final int CODE_137 = 137;
  public static final int CODE_138 = 138;
  public static final int CODE_139 = 139;
  public static final int CODE_140 = 140;
  public static final int CODE_141 = 141;
  public static final int CODE_142 = 142;
  public static final int CODE_143 = 143;
  public static final int CODE_144 = 144;
  public static final int CODE_145 = 145;
  public static final int CODE_146 = 146;
  public static final int CODE_147 = 147;
  public static final int CODE_148 = 148;
  public static final int CODE_149 = 149;
  public static final int CODE_150 = 150;
  public static final int CODE_151 = 151;
  public static final int CODE_152 = 152;
  public static final int CODE_153 = 153;
  public static final int CODE_154 = 154;
  /**
   * Carries on from CODE_54 above and continues to CODE_99, after the 100-range block.
   */
  public static final int CODE_55 = 55;
  public static final int CODE_56 = 56;
  public static final int CODE_57 = 57;
  public static final int CODE_58 = 58;
  public static final int CODE_59 = 59;
  public static final int CODE_60 = 60;
  public static final int CODE_61 = 61;
  public static final int CODE_62 = 62;
  public static final int CODE_63 = 63;
  public static final int CODE_64 = 64;
  public static final int CODE_65 = 65;
  public static final int CODE_66 = 66;
  public static final int CODE_67 = 67;
  public static final int CODE_68 = 68;
  public static final int CODE_69 = 69;
  public static final int CODE_70 = 70;
  public static final int CODE_71 = 71;
  public static final int CODE_72 = 72;
  public static final int CODE_73 = 73;
  public static final int CODE_74 = 74;
  public static final int CODE_75 = 75;
  public static final int CODE_76 = 76;
  public static final int CODE_77 = 77;
  public static final int CODE_78 = 78;
  /**
   * Has the same value as CODE_78, so a comparison against one also matches the other, and the two
   * cannot both appear as case labels in one switch.
   */
  public static final int CODE_78_ALT = 78;
  /**
   * No constant holds 79; the sequence resumes at 80 and runs to 99.
   */
  public static final int CODE_80 = 80;
  public static final int CODE_81 = 81;
  public static final int CODE_82 = 82;
  public static final int CODE_83 = 83;
  public static final int CODE_84 = 84;
  public static final int CODE_85 = 85;
  public static final int CODE_86 = 86;
  public static final int CODE_87 = 87;
  public static final int CODE_88 = 88;
  public static final int CODE_89 = 89;
  public static final int CODE_90 = 90;
  public static final int CODE_91 = 91;
  public static final int CODE_92 = 92;
  public static final int CODE_93 = 93;
  public static final int CODE_94 = 94;
  public static final int CODE_95 = 95;
  public static final int CODE_96 = 96;
  public static final int CODE_97 = 97;
  public static final int CODE_98 = 98;
  public static final int CODE_99 = 99;

}
