#!/usr/bin/python3
# Makes the placeholder art (solid shapes, with a word where a button carries no label in code),
# the sprite definition files and the short silent sounds under src/main/assets. Needs Debian's
# python3-pil, vorbis-tools (oggenc) and fonts-dejavu. Run from anywhere: tools/placeholder-art.py
# Each region is sized for the layout that places it: a background added after other images stays
# clear of them, one that the code puts an image behind is a frame, one that the code draws a number
# or text on carries no word, and a header carries its words over the columns drawn under it.
import os, struct, json, subprocess
from PIL import Image, ImageDraw, ImageFont

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets', 'data')
D = ROOT + '/data-800-480'
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'

def font(size):
    return ImageFont.truetype(FONT, size)

def shade(c, f):
    return tuple(max(0, min(255, int(v * f))) for v in c)

def draw_region(img, x, y, w, h, color, label=None, shape='rect', text_color=None):
    d = ImageDraw.Draw(img)
    if shape == 'rect':
        d.rectangle([x, y, x + w - 1, y + h - 1], fill=color + (255,))
    elif shape == 'ellipse':
        d.ellipse([x, y, x + w - 1, y + h - 1], fill=color + (255,))
    elif shape == 'ring':
        d.ellipse([x, y, x + w - 1, y + h - 1], outline=color + (255,), width=max(2, h // 5))
    elif shape == 'bubble':
        d.ellipse([x, y, x + w - 1, y + h - 1], fill=color + (110,))
    elif shape == 'frame':
        d.rectangle([x, y, x + w - 1, y + h - 1], outline=color + (255,), width=4)
    elif shape == 'digits':
        cw = w // 10
        for i in range(10):
            f = font(max(8, int(h * 0.9)))
            t = str(i)
            tw = d.textlength(t, font=f)
            d.text((x + i * cw + (cw - tw) / 2, y + (h - h * 0.95) / 2), t, font=f, fill=color + (255,))
        return
    elif shape == 'columns':  # label: (x, word) over each column that the code draws under the region
        d.rectangle([x, y, x + w - 1, y + h - 1], fill=color + (255,))
        for (cx, word) in label:
            d.text((x + cx, y + h * 0.2), word, font=font(h // 2), fill=(255, 255, 255, 255))
        return
    elif shape == 'arrow_up':
        d.polygon([(x + w / 2, y), (x + w - 1, y + h - 1), (x, y + h - 1)], fill=color + (255,))
    elif shape == 'arrow_left':
        d.polygon([(x, y + h / 2), (x + w - 1, y), (x + w - 1, y + h - 1)], fill=color + (255,))
    elif shape == 'arrow_right':
        d.polygon([(x + w - 1, y + h / 2), (x, y), (x, y + h - 1)], fill=color + (255,))
    if label:
        tc = text_color or ((0, 0, 0) if sum(color) > 400 else (255, 255, 255))
        size = max(8, min(h - 4, 28))
        f = font(size)
        while d.textlength(label, font=f) > w - 4 and size > 7:
            size -= 1
            f = font(size)
        tw = d.textlength(label, font=f)
        d.text((x + (w - tw) / 2, y + (h - size) / 2 - 1), label, font=f, fill=tc + (255,))

def atlas(path, regions, page_width=1024):
    """regions: list of (name, w, h, color, label, shape). Shelf-packs them into one page."""
    x = y = 0
    shelf = 0
    placed = []
    for r in regions:
        name, w, h = r[0], r[1], r[2]
        if x + w > page_width:
            x = 0
            y += shelf + 2
            shelf = 0
        placed.append((r, x, y))
        x += w + 2
        shelf = max(shelf, h)
    height = y + shelf
    H = 1
    while H < height:
        H *= 2
    W = 1
    while W < page_width:
        W *= 2
    img = Image.new('RGBA', (W, H), (0, 0, 0, 0))
    for (r, px, py) in placed:
        name, w, h, color = r[0], r[1], r[2], r[3]
        label = r[4] if len(r) > 4 else None
        shp = r[5] if len(r) > 5 else 'rect'
        draw_region(img, px, py, w, h, color, label, shp)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    png = os.path.basename(path) + '.png'
    img.save(os.path.join(os.path.dirname(path), png), optimize=True)
    lines = ['', png, 'size: %d,%d' % (W, H), 'format: RGBA8888', 'filter: Nearest,Nearest', 'repeat: none']
    for (r, px, py) in placed:
        name, w, h = r[0], r[1], r[2]
        lines += [name, '  rotate: false', '  xy: %d, %d' % (px, py), '  size: %d, %d' % (w, h),
                  '  orig: %d, %d' % (w, h), '  offset: 0, 0', '  index: -1']
    open(path + '.atlas', 'w').write('\n'.join(lines) + '\n')

def sprite(path, anims):
    """anims: list of lists of (region, dx, dy, ticks, boxes)."""
    out = []
    for frames in anims:
        out.append('anim')
        for (region, dx, dy, ticks, boxes) in frames:
            out.append(' '.join(['frame', region, str(dx), str(dy), str(ticks)] + [str(v) for b in boxes for v in b]))
    open(path + '.sprite', 'w').write('\n'.join(out) + '\n')

# ---------------------------------------------------------------- menus
BLUE = (40, 90, 200); GREEN = (40, 160, 70); RED = (200, 50, 40); GRAY = (120, 120, 120)
DARK = (40, 40, 50); GOLD = (230, 180, 40); CYAN = (40, 180, 200); PURPLE = (130, 60, 170)
ORANGE = (230, 120, 30); WHITE = (235, 235, 235); BROWN = (130, 90, 50); PINK = (220, 110, 160)

bg = [('background', 800, 480, (30, 50, 90), None), ('loading', 800, 480, (20, 30, 40), None),
      ('help1', 800, 480, (40, 60, 40), 'HELP 1: move, jump, fire, bomb'), ('help2', 800, 480, (40, 40, 70), 'HELP 2: knock them off')]
bg += [('thumbnail%d' % i, 160, 100, shade((60 + 25 * i, 120, 200 - 20 * i), 1), 'MAP %d' % i) for i in range(1, 8)]
atlas(D + '/images/ui/background', bg, 2048)

btn = lambda n, label, c=BLUE, w=140, h=50: (n, w, h, c, label)
# the boards' header, which PrepareScreen centres on rankBg (x 40) 3 to the left, over the columns it draws
RANK_BG_W, HEADER_W = 370, 364
header_x = 40 + RANK_BG_W // 2 - HEADER_W // 2 - 3
columns = [(x - header_x, word) for (x, word) in [(89, '#'), (139, 'Name'), (244, 'Win'), (298, 'Loss'), (363, 'Rate')]]
menu = [
    ('weaponBg', 140, 42, DARK, None), ('topBox', 300, 60, DARK, None), btn('btnOption', 'Settings', GRAY, 70, 60),
    btn('help', 'Help', GRAY, 70, 60), btn('btnShare', 'Share', GRAY, 70, 60), btn('btnAbout', 'About', GRAY, 70, 60),
    btn('btnGift', 'Code', GRAY, 70, 60), btn('btnMore', 'More', GRAY, 70, 60), btn('btnGold', 'Gold +', GOLD, 70, 60),
    btn('btnLocked', 'Locked', (90, 90, 90), 240, 60), btn('btnRank', None, BLUE, 96, 36),
    ('frameThumbnail', 170, 110, WHITE, None, 'frame'), ('frameDes', 300, 120, DARK, None), ('frameStage', 90, 90, WHITE, None, 'frame'),
    ('dialogBox', 400, 300, (50, 50, 70), None), ('bubble', 220, 90, (250, 250, 200), None),
    btn('btnGun', 'Gun', BLUE, 60, 40), btn('btnItem', 'Item', BLUE, 60, 40), ('playerName', 200, 36, DARK, None),
    btn('btnRole', 'Role', BLUE, 60, 40), ('goldNum', 120, 30, DARK, None), ('weaponBar', 150, 12, GREEN, None),
    ('weaponBarBg', 154, 16, DARK, None), ('weaponInfoBg', 360, 200, DARK, None), ('weapon_bottom_bg', 380, 70, DARK, None),
    ('lock', 30, 36, GRAY, 'L'), ('arrow', 30, 30, WHITE, None, 'arrow_up'), ('player_info_rifle', 60, 40, DARK, 'Rifle'),
    ('player_info_grenade', 60, 40, DARK, 'Prop'), btn('btnPistol', 'Pistol', BLUE, 90, 40), btn('btnRifle', 'Rifle', BLUE, 90, 40),
    btn('btnPrice1', '1', GOLD, 90, 40), btn('btnPrice2', '2', GOLD, 90, 40), btn('btnPrice3', '3', GOLD, 90, 40),
    btn('btnPrice4', '4', GOLD, 90, 40), btn('btnTop', 'Top', PURPLE, 60, 36), ('nameBg', 220, 36, (70, 70, 90), None),
    ('rect', 16, 40, WHITE, None), ('bar', 8, 334, GRAY, None), ('limitedTime', 80, 30, RED, 'Limited'),
    ('sales', 60, 30, RED, 'Sale'), ('menuBottom', 800, 60, DARK, None), ('menu_bottom', 800, 60, DARK, None),
    ('setting', 60, 60, GRAY, 'Set'), ('shop', 60, 60, GOLD, 'Shop'), ('rankBg', RANK_BG_W, 300, DARK, None),
    ('mapBg', 180, 120, GRAY, None, 'frame'), ('arrow_left', 40, 50, WHITE, None, 'arrow_left'), ('arrow_right', 40, 50, WHITE, None, 'arrow_right'),
    btn('back', 'Back', GRAY, 70, 50), ('playerInfoBg', 300, 200, DARK, None), btn('prepareShare', 'Share', GREEN, 100, 50),
    ('bullet_null', 14, 14, GRAY, None), ('bullet', 14, 14, GOLD, None), btn('btnAdd', '+', GREEN, 30, 30),
    ('playerPicBg', 120, 150, DARK, None), ('campaignMapBg', 360, 240, GRAY, None, 'frame'), ('campaignTop', 800, 70, DARK, None),
    ('campaignMapNameBg', 300, 40, DARK, None), ('rechargeJewelBg', 640, 300, (40, 40, 80), None), ('jewelCostNumBg', 100, 30, DARK, None),
    ('rechargeGoldBg', 640, 300, (80, 60, 20), None), ('titleJewelBg', 160, 40, PURPLE, None), ('titleGoldBg', 160, 40, GOLD, None),
    ('goldCostNumBg', 100, 30, DARK, None), ('rechargeItem', 130, 170, (60, 60, 80), None), ('itemDisSelect', 130, 64, (40, 40, 40), None),
    ('campaignFrameF', 62, 62, GOLD, None, 'frame'), ('campaignFrame', 62, 62, WHITE, None, 'frame'), ('campaignLock', 30, 34, GRAY, 'L'),
    ('campaignStarF', 14, 14, GOLD, None, 'ellipse'), ('campaignStarN', 14, 14, GRAY, None, 'ellipse'),
    ('weaponStoreBg', 780, 410, (30, 30, 40), None), ('weaponStoreDiamondBg', 120, 40, PURPLE, None), ('weaponStoreCoinBg', 120, 40, GOLD, None),
    ('weapon_selected_bg', 110, 110, GOLD, None, 'frame'), ('propsInfoBg', 340, 112, DARK, None), ('roleBox', 100, 100, WHITE, None, 'frame'),
    ('shake-on', 90, 90, GREEN, 'Shake'), ('shake-off', 90, 90, GRAY, 'No shake'), ('music-on', 90, 90, GREEN, 'Music'),
    ('music-off', 90, 90, GRAY, 'No music'), ('sound-on', 90, 90, GREEN, 'Sound'), ('sound-off', 90, 90, GRAY, 'No sound'),
    ('device-pad', 90, 90, CYAN, 'Pad'), ('device-phone', 90, 90, BLUE, 'Phone'),
]
menu += [('gold%d' % i, 90, 70, GOLD, 'Gold %d' % i) for i in range(1, 5)]
menu += [('jewel%d' % i, 90, 70, PURPLE, 'Gem %d' % i) for i in range(1, 5)]
menu += [('rifle%d' % i, 100, 40, shade(BROWN, 0.8 + i * 0.02), 'R%d' % i) for i in range(1, 24)]
menu += [('pistol%d' % i, 80, 40, shade(GRAY, 0.7 + i * 0.04), 'P%d' % i) for i in range(1, 9)]
menu += [('prop%d' % i, 50, 50, shade(CYAN, 0.6 + i * 0.06), 'I%d' % i) for i in range(1, 8)]
menu += [('r%d' % i, 60, 80, (BLUE if i <= 4 else RED), 'C%d' % i) for i in range(1, 9)]
menu += [('s%d' % i, 30, 30, ORANGE, str(i)) for i in range(1, 17)]
# the regions that carry their words
hud_words = [('title', 420, 110, (200, 60, 40), 'GUN FIGHT'), ('title2', 420, 110, (200, 60, 40), 'GUN FIGHT'),
    ('free', 100, 50, GREEN, 'Free'), btn('btnBluetooth', 'Bluetooth', CYAN, 240, 60), btn('btnCampaign', 'Campaign', GREEN, 240, 60),
    btn('btnChallenges', 'Challenge', ORANGE, 240, 60), btn('btnNetwork', 'Online', BLUE, 240, 60), btn('btnWeaponStore', 'Shop', GOLD, 140, 50),
    btn('btnTest', 'Try', CYAN, 100, 44), btn('btnEquip', 'Equip', GREEN, 100, 44), btn('btnEquiped', 'Equipped', GRAY, 100, 44),
    btn('btnTestBuy', 'Buy', GOLD, 100, 44), btn('btnBuy', 'Buy', GOLD, 100, 44), btn('btnOk', 'OK', GREEN, 100, 44),
    btn('start', 'Start', GREEN, 140, 56), ('labelPistol', 100, 30, DARK, 'Pistol'), ('labelGun', 100, 30, DARK, 'Gun'),
    ('labelRole', 100, 30, DARK, 'Role'), ('labelItem', 100, 30, DARK, 'Item'), ('labelGoldStore', 160, 40, GOLD, 'Gold store'),
    ('labelNotenough', 200, 40, RED, 'Not enough'), ('labelLoading', 160, 40, DARK, 'Loading...'), btn('btnMyRecord', 'My record', BLUE, 120, 40),
    ('titleTop', 200, 40, PURPLE, 'Top'), btn('btnHost', 'Host', BLUE, 160, 60), btn('btnGuest', 'Guest', PURPLE, 160, 60),
    btn('btnReady', 'Ready', GREEN, 160, 60), ('lableReady', 160, 60, GRAY, 'Waiting'), ('labelReady', 160, 60, GRAY, 'Waiting'),
    btn('btnBattle', 'Battle', RED, 140, 50), btn('btnStory', 'Story', GREEN, 140, 50), btn('btnDaily', 'Daily', ORANGE, 140, 50),
    ('rankItemTitle', HEADER_W, 30, DARK, columns, 'columns'), btn('myRank', 'Mine', GRAY, 100, 40), btn('myRank_f', 'Mine', BLUE, 100, 40),
    btn('btnWeekly', 'Weekly', GRAY, 100, 40), btn('btnWeekly_f', 'Weekly', BLUE, 100, 40), btn('btnTotal', 'Total', GRAY, 100, 40),
    btn('btnTotal_f', 'Total', BLUE, 100, 40), ('goldTextF', 100, 36, GOLD, 'Gold'), ('goldTextN', 100, 36, GRAY, 'Gold'),
    ('jewelTextF', 100, 36, PURPLE, 'Gems'), ('jewelTextN', 100, 36, GRAY, 'Gems'), ('campaignTitle', 260, 50, DARK, 'Campaign'),
    btn('pistolBtn', 'Pistols', BLUE, 110, 44), btn('propBtn', 'Props', BLUE, 110, 44), btn('rifleBtn', 'Rifles', BLUE, 110, 44),
    btn('roleBtn', 'Roles', BLUE, 110, 44), ('weaponInfoText', 300, 112, DARK, None), btn('btnCancel', 'Cancel', RED, 100, 44)]
atlas(D + '/images/ui/menuUI', menu + hud_words, 2048)

hud = [('buttonPause', 60, 60, GRAY, 'II'), ('icon-life', 24, 24, RED, None, 'ellipse'), ('icon-bullet', 24, 24, GOLD, None),
       ('icon-bomb', 24, 24, GREEN, None, 'ellipse'), ('timer', 30, 30, WHITE, None, 'ring'), ('arrow', 24, 30, RED, None, 'arrow_up'),
       btn('btnResume', 'Resume', GREEN, 100, 56), btn('btnOption', 'Options', BLUE, 100, 56), btn('btnHelp', 'Help', BLUE, 100, 56),
       btn('btnHome', 'Menu', RED, 100, 56), ('settingPanel', 620, 260, (50, 50, 70), None), ('comboPop', 60, 40, ORANGE, 'HIT'),
       ('star', 40, 40, GOLD, None, 'ellipse'), ('starBar', 180, 50, DARK, None), ('win', 300, 80, GREEN, 'YOU WIN'),
       ('teamHeaderA', 300, 30, BLUE, 'Friends'), ('ctWin', 300, 80, BLUE, 'CT WIN'), ('lose', 300, 80, RED, 'YOU LOSE'),
       ('teamHeaderB', 300, 30, RED, 'Foes'), ('tWin', 300, 80, RED, 'T WIN')]
atlas(D + '/images/ui/hud', hud)
atlas(D + '/images/ui/number', [('num01', 200, 24, ORANGE, None, 'digits'), ('num02', 160, 20, WHITE, None, 'digits'),
                                ('num03', 160, 22, WHITE, None, 'digits'), ('num04', 120, 16, RED, None, 'digits')])
atlas(D + '/images/ui/control', [('key-fire', 90, 90, RED, 'Fire', 'ellipse'), ('key-fire-pressed', 90, 90, shade(RED, 0.6), 'Fire', 'ellipse'),
    ('key-jump', 90, 90, GREEN, 'Jump', 'ellipse'), ('key-jump-pressed', 90, 90, shade(GREEN, 0.6), 'Jump', 'ellipse'),
    ('key-bomb', 80, 80, ORANGE, 'Bomb', 'ellipse'), ('key-bomb-pressed', 80, 80, shade(ORANGE, 0.6), 'Bomb', 'ellipse'),
    ('dirBg', 160, 160, (90, 90, 110), None, 'ellipse'), ('rocker', 70, 70, RED, None, 'ellipse')])
atlas(D + '/logo/logo1', [('channel', 800, 480, (20, 60, 40), 'CHANNEL')])
atlas(D + '/logo/logo2', [('cp', 800, 480, (60, 20, 40), 'STUDIO')])

# ---------------------------------------------------------------- roles
roles = ['role-ct1', 'role-ct2', 'role-ct3', 'role-ct4', 'role-t1', 'role-t2', 'role-t3', 'role-t4', 'role-target', 'object']
rcol = {'role-ct': BLUE, 'role-t': RED}
regs = []
for i, r in enumerate(roles):
    if r == 'role-target':
        c, label = (150, 150, 150), 'TGT'
    elif r == 'object':
        c, label = (230, 210, 60), 'HELP'
    else:
        c = shade(rcol[r[:-1]], 0.7 + 0.1 * int(r[-1])); label = r[-3:].upper().replace('-', '')
    regs.append((r, 30, 56, c, label))
atlas(D + '/images/role/role', regs)
body = [(-12, 0, 24, 54), (-16, 0, 32, 58)]
for r in roles:
    sprite(D + '/images/role/' + r, [[(r, -15, 0, 6, body)] for _ in range(12)])

# ---------------------------------------------------------------- guns
pistols = ['glock18', 'fiveSeven', 'revolver', 'sandHawk', 'goldKiller', 'laserMini', 'flyingSwallow', 'firearms']
rifles = ['mac10', 'aug', 'm4', 'famas', 'sig', 'galil', 'ump45', 'tmp', 'fnp90', 'mp5', 'ak47', 'awp', 'destroyerSniper',
          'militarySniper', 'krieg550', 'yg1265', 'leone12', 'superMachinegun', 'rpg', 'laser', 'goldAK', 'fiercetiger', 'ice']
regs = []
for i, g in enumerate(pistols):
    regs.append(('gun-' + g, 22, 10, shade(GRAY, 0.5 + 0.06 * i)))
for i, g in enumerate(rifles):
    regs.append(('gun-' + g, 40, 12, shade(BROWN, 0.6 + 0.03 * i)))
atlas(D + '/images/gun/gun', regs)
width = {r[0]: r[1] for r in regs}
# the art faces left (flip 0), as the fighters do: the gun sticks out to the left of the anchor
for g in pistols + rifles:
    n = 'gun-' + g
    w = width[n]
    f = lambda t=6: (n, -6 - w, 26, t, [])
    sprite(D + '/images/gun/' + n, [[f()], [f()], [f(4), f(4)], [f(3), f(3)], [f(5), f(5), f(5), f(5)], [(n, 0, 0, 6, [])]])

# ---------------------------------------------------------------- bullets and grenade
regs = [('bullet%d' % i, [10, 8, 16, 12, 6, 14][i - 1], [4, 3, 3, 6, 6, 4][i - 1], [GOLD, GOLD, WHITE, ORANGE, CYAN, RED][i - 1]) for i in range(1, 7)]
regs += [('explode0', 10, 12, GREEN, None, 'ellipse'), ('explode1', 12, 14, (90, 200, 90), None, 'ellipse'),
         ('explode2', 60, 60, ORANGE, None, 'ellipse'), ('explode3', 80, 80, (240, 90, 30), None, 'ellipse'), ('explode4', 90, 90, (250, 200, 60), None, 'ring')]
atlas(D + '/images/bullet/bullet', regs)
for (n, w, h, c) in [r[:4] for r in regs[:6]]:
    sprite(D + '/images/bullet/' + n, [[(n, -w // 2, -h // 2, 6, [(-w // 2, -h // 2, w, h)])]])
held = ('explode0', -16, 20, 6, [(-5, 0, 10, 12)])
charge = ('explode1', -16, 20, 6, [(-6, 0, 12, 14)])
blast = lambda r, s, t: (r, -s // 2, -10, t, [(-s // 2, -10, s, s)])
sprite(D + '/images/bullet/explode', [[held], [held, charge], [held, charge], [held, held], [blast('explode2', 60, 3), blast('explode3', 80, 3), blast('explode4', 90, 3)]])

# ---------------------------------------------------------------- pickups, jetpack, shield
items = [('crate', BROWN, 'W'), ('ammo', GOLD, 'A'), ('shieldItem', CYAN, 'S'), ('ghost', (170, 170, 220), 'I'), ('speed', GREEN, 'F'),
         ('life', RED, '+'), ('fuel', ORANGE, 'J'), ('clone', PURPLE, 'C'), ('spring', PINK, '3')]
regs = [(n, 30, 30, c, l) for (n, c, l) in items]
regs += [('jetpack', 14, 26, (90, 90, 100)), ('shield', 70, 80, CYAN, None, 'bubble')]
atlas(D + '/images/item/item', regs)
for (n, c, l) in items:
    sprite(D + '/images/item/' + n, [[(n, -15, 0, 6, [(-15, 0, 30, 30)])]])
sprite(D + '/images/item/jetpack', [[('jetpack', 6, 18, 6, [(-7, 18, 14, 26)])]])  # on the back of a fighter facing left
sprite(D + '/images/item/shield', [[('shield', -35, -8, 6, [(-35, -8, 70, 80)])]])

# ---------------------------------------------------------------- effects
regs = [('blood0', 14, 14, RED, None, 'ellipse'), ('blood1', 22, 22, shade(RED, 0.8), None, 'ellipse'),
        ('spark0', 10, 10, GOLD, None, 'ellipse'), ('spark1', 16, 16, (250, 240, 150), None, 'ellipse'),
        ('disappear0', 30, 30, WHITE, None, 'ellipse'), ('disappear1', 44, 44, (200, 200, 200), None, 'ring'),
        ('halo', 40, 14, (180, 230, 255), None, 'ring'), ('casing', 4, 3, GOLD), ('flame0', 10, 12, ORANGE, None, 'ellipse'),
        ('flame1', 8, 10, (250, 200, 60), None, 'ellipse')]
atlas(D + '/images/effect/effect', regs)
def fx(names, sizes, t):
    return [[(n, -s // 2, -s // 2 + 20, t, [(-s // 2, 0, s, s)]) for n, s in zip(names, sizes)]]
sprite(D + '/images/effect/blood', fx(['blood0', 'blood1'], [14, 22], 4))
sprite(D + '/images/effect/spark', fx(['spark0', 'spark1'], [10, 16], 3))
sprite(D + '/images/effect/disappear', fx(['disappear0', 'disappear1'], [30, 44], 5))
sprite(D + '/images/effect/halo', [[('halo', -20, -7, 6, [(-20, -7, 40, 14)])]])
sprite(D + '/images/effect/casing', [[('casing', -2, -1, 4, [(-2, -1, 4, 3)])]])
sprite(D + '/images/effect/flame', [[('flame0', -5, -6, 4, [(-5, -6, 10, 12)]), ('flame1', -4, -5, 4, [(-4, -5, 8, 10)])]])

# ---------------------------------------------------------------- stage ambience
atlas(D + '/images/stageEffect/stageEffect', [('sensor0', 6, 6, WHITE, None, 'ellipse'), ('sensor1', 8, 5, (200, 140, 40), None, 'ellipse'),
                                             ('sensor2', 2, 10, (150, 180, 240))])
for i, s in enumerate([(6, 6), (8, 5), (2, 10)]):
    sprite(D + '/images/stageEffect/sensor%d' % i, [[('sensor%d' % i, 0, 0, 6, [(0, 0, s[0], s[1])])]])

# ---------------------------------------------------------------- maps: platforms in layer3's own coordinates
PLATFORMS = [(100, 30, 800, 10), (150, 150, 250, 10), (600, 150, 250, 10), (380, 270, 240, 10)]
# stage 1 also hosts the tutorial: steps up to a high ledge, under its hostages and over its target
TUTORIAL_PLATFORMS = [(220, 30, 520, 10), (600, 150, 140, 10), (550, 295, 200, 10), (200, 370, 320, 10), (160, 210, 190, 10)]
tints = [(60, 110, 60), (90, 80, 60), (200, 200, 220), (70, 70, 110), (110, 60, 60), (60, 100, 110), (120, 100, 40)]
for n in range(1, 8):
    t = tints[n - 1]
    d = D + '/map/stage%d/' % n
    atlas(d + 'stageBg%d' % n, [('layer1', 900, 540, shade(t, 0.5), 'STAGE %d' % n)])
    img_regions = [('layer2', 1000, 360, shade(t, 0.7)), ('layer3', 1000, 400, (0, 0, 0))]
    if n == 5:
        img_regions.append(('layer4', 1000, 60, shade(t, 1.2)))
    atlas(d + 'stage%d' % n, img_regions, 1024)
    # layer3 is the platforms drawn on a clear image
    im = Image.open(d + 'stage%d.png' % n)
    meta = open(d + 'stage%d.atlas' % n).read().split('\n')
    i = meta.index('layer3')
    lx, ly = [int(v) for v in meta[i + 2].split(':')[1].split(',')]
    dr = ImageDraw.Draw(im)
    dr.rectangle([lx, ly, lx + 999, ly + 399], fill=(0, 0, 0, 0))
    platforms = TUTORIAL_PLATFORMS if n == 1 else PLATFORMS
    for (x, y, w, h) in platforms:
        top = 400 - (y + h)
        dr.rectangle([lx + x, ly + top, lx + x + w - 1, ly + top + 14], fill=shade(t, 1.5) + (255,))
    im.save(d + 'stage%d.png' % n, optimize=True)
    atlas(d + 'stage%d-2' % n, [('layer21', 1000, 120, shade(t, 0.4))])
    sprite(d + 'layer3', [[('layer3', 0, 0, 6, platforms)]])
    if n == 5:
        sprite(d + 'layer4', [[('layer4', 0, -170, 6, [])]])

# ---------------------------------------------------------------- sounds: short silent MPEG-1 layer III, and one Ogg
def silent_mp3(path, frames=8):
    frame = bytes([0xFF, 0xFB, 0x90, 0xC0]) + bytes(413)
    open(path, 'wb').write(frame * frames)

sfx = ROOT + '/audio/sfx/'
music = ROOT + '/audio/music/'
os.makedirs(sfx, exist_ok=True)
os.makedirs(music, exist_ok=True)
names = ['gun-' + g for g in pistols + rifles] + ['dead1', 'dead2', 'dead3', 'dead4', 'reload1', 'reload2', 'bomb', 'pl-dirt', 'pl-snow',
         'hit', 'getGun', 'ct-fireinhole', 'terwin', 'ctwin', 'ammopickup', 'change', 'explode', 'timeover', 'timer', 'click01']
for n in names:
    silent_mp3(sfx + n + '.mp3')
for n in ['title'] + ['stage%d' % i for i in range(1, 8)]:
    silent_mp3(music + n + '.mp3', 40)
raw = '/tmp/silence.raw'
open(raw, 'wb').write(bytes(2 * 4410))
subprocess.run(['oggenc', '-Q', '-s', '1', '-r', '-B', '16', '-C', '1', '-R', '22050', '-o', sfx + 'shield.ogg', raw], check=True)
print('assets written')
